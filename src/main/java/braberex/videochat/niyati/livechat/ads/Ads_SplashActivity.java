/*
 * Launch screen that loads ad configuration and interstitials, then moves on to AdActivityFirst or
 * FirstScreenActivity_niyati. onCreate starts a background POST that fills Zcard_Const with ad ids
 * and the ad-screen flag, pings a download counter on first launch, and starts loading a Facebook
 * and an AdMob interstitial. When the config fetch ends, nextActivity waits three seconds and, if
 * an interstitial is ready, two more. The next screen then opens from the AdMob ad's close
 * callback, or at once when no AdMob ad is ready. AD_SCREEN_VISIBLE equal to "YES" picks the
 * destination on every path.
 */
package braberex.videochat.niyati.livechat.ads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.Screen.FirstScreenActivity_niyati;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Ads_SplashActivity extends AppCompatActivity {

    /**
     * Base address for the config request; the download counter builds its URL from
     * Zcard_Const.HOST_URL instead.
     */
    public static final String HOST_URL = "http://adservice.example/prank_adservice/";
    String result = "";
    private Ads_SplashActivity mContext;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private SharedPreferences sharedPreferences;
    /**
     * The ad close callbacks navigate only while this is 0; nextActivity sets it to 0 before any
     * ad can be shown.
     */
    private int fbadd_id;
    private InterstitialAd interstitialAd;
    private RelativeLayout loader;
    /**
     * Preference key that is stored as true after the first launch; see checkNewInstall.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * success receives the config response's success field; only the value 1 causes Zcard_Const to
     * be updated.
     */
    private int success = 0,theme;

    /**
     * Called once at start and again after each close, so an AdMob interstitial keeps loading for
     * the next show.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ads_activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mContext = this;

        MobileAds.initialize(this, Zcard_Const.ADMOB_APP_ID);
        StartAppAd.disableSplash();
        // Runs asynchronously; its onPostExecute calls nextActivity, so every route out of this
        // screen starts when this fetch ends, even when the request or JSON parsing fails.
        new AdIDExitFetch().execute();

        // checkNewInstall returns false only on the first launch, before its flag is stored, so
        // the counter is posted once until app data is cleared.
        if (!checkNewInstall()){
            new UpdateDownloadCounter().execute();
        }


        loader = findViewById(R.id.rvloader);
        // The unit id is drawn at random from the values Zcard_Const holds right now; the config
        // fetch started above runs in the background and may not have replaced them yet.
        interstitialAd = new InterstitialAd(this, Constant.fb_interetial());

        // is_Ads_Active gates both interstitials; when it is false neither loads, so nextActivity
        // finds none ready and navigates directly after three seconds.
        if (Zcard_Const.is_Ads_Active){
            interstitialAd.loadAd();
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Same routing as the AdMob close callback: hide the loader, open the
                        // screen chosen by AD_SCREEN_VISIBLE, then finish so Back does not return
                        // to the splash.
                        if (fbadd_id == 0){
                            loader.setVisibility(View.GONE);

                            if (Zcard_Const.AD_SCREEN_VISIBLE.equals("YES")){
                                Intent i = new Intent(Ads_SplashActivity.this, AdActivityFirst.class);
                                startActivity(i);
                                finish();
                            }else {
                                Intent i = new Intent(Ads_SplashActivity.this, FirstScreenActivity_niyati.class);
                                startActivity(i);
                                finish();
                            }
                        }
                        interstitialAd.loadAd();
                    }
                });
            }catch (Exception e){

            }

        }

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (Zcard_Const.is_Ads_Active) {
            try {
                mInterstitialAd.setAdUnitId(Zcard_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1);
                mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        // When nextActivity showed the AdMob ad, closing it is what moves the user
                        // on; finish keeps the splash out of the back stack.
                        if (fbadd_id == 0){
                            loader.setVisibility(View.GONE);
                            if (Zcard_Const.AD_SCREEN_VISIBLE.equals("YES")){
                                Intent i = new Intent(Ads_SplashActivity.this, AdActivityFirst.class);
                                startActivity(i);
                                finish();
                            }else {
                                Intent i = new Intent(Ads_SplashActivity.this, FirstScreenActivity_niyati.class);
                                startActivity(i);
                                finish();
                            }
                        }
                        requestNewInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);

                    }

                    @Override
                    public void onAdLoaded() {

                    }
                });

                // To be shown, this ad must be ready at nextActivity's first check. If only the
                // Facebook ad was ready then, it gets two more seconds until the second check.
                requestNewInterstitial();
            }catch (Exception e){

            }

        }

    }

    /**
     * POSTs the package name and, when success is 1, copies the ad ids and ad-screen flag into
     * Zcard_Const and starts the StartApp SDK with the fetched id. Any other success value, an I/O
     * error or malformed JSON leaves earlier values in place. A missing key stops the copy partway
     * and keeps the fields already assigned.
     */
    public class AdIDExitFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... strings) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(HOST_URL + "getalladswithadid.php");
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                String response = EntityUtils.toString(httpEntity);
                Log.i("getAdDataExit:", "" + mContext.getPackageName());
                Log.i("Response AdPopup: ", "" + response);

                // Expected shape: success and is_ad_screen_active at the top level, with the unit
                // ids nested inside ad_data.
                JSONObject json = new JSONObject(response);
                success = json.getInt("success");
                if (success == 1) {
                    JSONObject jsonObject = json.getJSONObject("ad_data");
                    Zcard_Const.AD_SCREEN_VISIBLE = json.getString("is_ad_screen_active");
                    Zcard_Const.FB_NATIVE_PUB_ID1 = jsonObject.getString("f_native_ad_id1");
                    Zcard_Const.FB_NATIVE_PUB_ID2 = jsonObject.getString("f_native_ad_id2");
                    Zcard_Const.FB_INTRESTITIAL_AD_PUB_ID1 = jsonObject.getString("f_interstial_ad_id1");
                    Zcard_Const.FB_INTRESTITIAL_AD_PUB_ID2 = jsonObject.getString("f_interstial_ad_id2");
                    Zcard_Const.FB_BANNER_PUB_ID = jsonObject.getString("f_banner_ad_id");
                    Zcard_Const.REWARD_VIDEO = jsonObject.getString("g_reward_ad_id");
                    Zcard_Const.START_APP_ID = jsonObject.getString("start_app_id");
                    StartAppSDK.init(Ads_SplashActivity.this, Zcard_Const.START_APP_ID, true);
                }

            } catch (IOException e) {
            } catch (JSONException e) {
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after doInBackground returns, whether or not the fetch
            // succeeded.
            nextActivity();

        }

    }


    /**
     * Returns the stored flag before writing it: false on the very first call, when it then saves
     * true, and true on every later call. commit writes synchronously, so the flag is stored
     * before the counter task is started.
     */
    private boolean checkNewInstall() {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);
        boolean isFirstRun = prefs.getBoolean(INSTALL_PREF, false);
        if (isFirstRun == false) {
            prefs.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return isFirstRun;
    }
    public void nextActivity() {
        // The first wait of 3000 ms also gives both interstitials time to load.
        int SPLASH_TIME_OUT = 3000;

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                fbadd_id =0;
                // Readiness of either network triggers the loader and an extra two-second wait,
                // but only the AdMob ad is shown in the delayed branch.
                if(interstitialAd.isAdLoaded() ||  mInterstitialAd.isLoaded()){
                    loader.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            // If AdMob is not ready, for example when only the Facebook ad loaded,
                            // the user moves on without an interstitial.
                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

                                mInterstitialAd.show();
                                // Navigation waits for onAdClosed on this path.
                                loader.setVisibility(View.GONE);

                            } else {
                                loader.setVisibility(View.GONE);
                                if (Zcard_Const.AD_SCREEN_VISIBLE.equals("YES")){
                                    Intent i = new Intent(Ads_SplashActivity.this, AdActivityFirst.class);
                                    startActivity(i);
                                    finish();
                                }else {
                                    Intent i = new Intent(Ads_SplashActivity.this, FirstScreenActivity_niyati.class);
                                    startActivity(i);
                                    finish();
                                }

                                // A StartApp ad is shown only when the fetch supplied a non-empty
                                // StartApp id, the same id passed to StartAppSDK.init.
                                if (!Zcard_Const.START_APP_ID.equalsIgnoreCase("")){
                                    StartAppAd.showAd(Ads_SplashActivity.this);
                                }
                            }

                        }
                    },2000);


                }else{
                    // No interstitial is ready, so the next screen opens right after the
                    // three-second wait.
                    if (Zcard_Const.AD_SCREEN_VISIBLE.equals("YES")){
                        Intent i = new Intent(Ads_SplashActivity.this, AdActivityFirst.class);
                        startActivity(i);
                        finish();
                    }else {
                        Intent i = new Intent(Ads_SplashActivity.this, FirstScreenActivity_niyati.class);
                        startActivity(i);
                        finish();
                    }

                }

            }
        }, SPLASH_TIME_OUT);

    }


    /**
     * Blocking network call, run only from UpdateDownloadCounter's background thread. The response
     * is kept in result without being parsed, and I/O errors are ignored.
     */
    private void updateDownloadCounter() {

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(Zcard_Const.HOST_URL + "updatedownloadcount.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity ht = response.getEntity();
            result = EntityUtils.toString(ht);
            Log.i("updateDownloadCounter: ", "" + getPackageName());

        } catch (IOException e) {
        }
    }

    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            updateDownloadCounter();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


        }

    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

}
