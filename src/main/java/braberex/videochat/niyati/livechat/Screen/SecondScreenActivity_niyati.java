/*
 * Shows a full-screen choice among three images and moves to the next screen once one is picked.
 * Tapping an image makes only its matching _select view visible and reveals btn_press, while
 * btn_unpress only shows a toast. Tapping btn_press opens the next screen at once when no
 * interstitial is ready. Otherwise it shows the loader for two seconds, then shows an ad whose
 * close callback opens the next screen and starts a fresh load. onCreate sets up both
 * interstitials and a banner, and the interstitials load only when Zcard_Const.is_Ads_Active is
 * true.
 */
package braberex.videochat.niyati.livechat.Screen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.ads.Constant;
import braberex.videochat.niyati.livechat.ads.Zcard_Const;

public class SecondScreenActivity_niyati extends AppCompatActivity {

    /**
     * com.facebook.ads interstitial, created late in onCreate after the click handlers that read
     * it. It is loaded only when ads are active, reloaded after each dismissal and released in
     * onDestroy.
     */
    InterstitialAd interstitialAd;
    /** The interstitial ad. */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Checked by both interstitial close callbacks to decide whether to open the next screen. This
     * class only ever sets it to 0, which is also its default, so every close navigates.
     */
    private int fbadd_id;
    private ImageView mainimg1_trans,mainimg2_trans,mainimg3_trans;
    private ImageView btn_press,btn_unpress,mainimg1,mainimg2,mainimg3;
    private ImageView mainimg1_select,mainimg2_select,mainimg3_select;
    private AdView adView1, mAdView;
    private LinearLayout adContainerView;
    /**
     * Overlay shown during the two-second wait before an interstitial appears, and hidden again
     * once an ad is shown or navigation happens.
     */
    RelativeLayout loader;


    /**
     * Request a new interstitial ad from AdMob.
     * We will request a new interstitial ad every time we are done showing a previous one.
     */
    private void requestNewInterstitial() {
        // Builds a fresh request on each call and hands it to mInterstitialAd. It runs once from
        // onCreate after the unit id and listener are set, and again from onAdClosed so that an ad
        // is ready for the next tap.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_activity);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainimg1 = findViewById(R.id.mainimg1);
        mainimg2 = findViewById(R.id.mainimg2);
        mainimg3 = findViewById(R.id.mainimg3);

        btn_unpress = findViewById(R.id.btn_unpress);
        btn_press = findViewById(R.id.btn_press);
        loader = findViewById(R.id.rvloader);
        // The banner request is sent whatever the value of Zcard_Const.is_Ads_Active, unlike the
        // interstitial loads further down.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mainimg1_select = findViewById(R.id.mainimg1_select);
        mainimg2_select = findViewById(R.id.mainimg2_select);
        mainimg3_select = findViewById(R.id.mainimg3_select);

        // The three image handlers follow one pattern. The tapped image's _select view becomes
        // visible and the other two are set GONE, so at most one looks selected, and btn_press is
        // shown. Tapping the same image again leaves the state unchanged.
        mainimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainimg1_select.setVisibility(View.VISIBLE);
                mainimg2_select.setVisibility(View.GONE);
                mainimg3_select.setVisibility(View.GONE);

                btn_press.setVisibility(View.VISIBLE);
            }
        });
        mainimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainimg2_select.setVisibility(View.VISIBLE);
                mainimg1_select.setVisibility(View.GONE);
                mainimg3_select.setVisibility(View.GONE);

                btn_press.setVisibility(View.VISIBLE);
            }
        });

        mainimg3.setOnClickListener(v -> {
            mainimg3_select.setVisibility(View.VISIBLE);
            mainimg2_select.setVisibility(View.GONE);
            mainimg1_select.setVisibility(View.GONE);

            btn_press.setVisibility(View.VISIBLE);
        });

        // Both interstitial fields are read at tap time; they are assigned later in onCreate,
        // which has finished before any tap arrives. If neither reports loaded, as when ads are
        // inactive and no load was started, the next screen opens directly.
        btn_press.setOnClickListener(v -> {
            // Resetting to 0 makes whichever close callback fires open the next screen once the ad
            // is dismissed.
            fbadd_id=0;
            if(interstitialAd.isAdLoaded()||mInterstitialAd.isLoaded()){

                loader.setVisibility(View.VISIBLE);

                // After 2000 ms with the loader showing, the load state is checked again.
                // mInterstitialAd is tried first, so it wins when both are ready.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            loader.setVisibility(View.GONE);
                        }
                        else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            loader.setVisibility(View.GONE);
                        }
                        else{
                            // Neither ad is ready at this point, so navigation happens here
                            // instead of in a close callback. A StartAppAd is then shown only when
                            // Zcard_Const.START_APP_ID is not empty.
                            loader.setVisibility(View.GONE);

                            startActivity(new Intent(SecondScreenActivity_niyati.this, ThirdScreenActivity_niyati.class));
                            if(!Zcard_Const.START_APP_ID.equalsIgnoreCase("")) {
                                StartAppAd.showAd(SecondScreenActivity_niyati.this);
                            }
                        }
                    }
                }, 2000);
            }
            else {
                startActivity(new Intent(SecondScreenActivity_niyati.this, ThirdScreenActivity_niyati.class));
            }
        });

        btn_unpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SecondScreenActivity_niyati.this, "Please select one of The Option...", Toast.LENGTH_SHORT).show();
            }
        });

        //FB
        interstitialAd = new InterstitialAd(this, Constant.fb_interetial());
        // The load starts before the listener is attached, but the listener is in place before any
        // show() can run, so dismissals still reach it.
        if(Zcard_Const.is_Ads_Active) {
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
                        // On close the next screen opens on top; this activity is not finished and
                        // stays beneath it on the back stack.
                        if (fbadd_id == 0) {
                            loader.setVisibility(View.GONE);
                            startActivity(new Intent(SecondScreenActivity_niyati.this, ThirdScreenActivity_niyati.class));

                        } else if ((fbadd_id == 1)) {

                        }
                        // A new load starts after each dismissal, so an ad can be shown again if
                        // the user comes back and taps btn_press once more.
                        interstitialAd.loadAd();
                    }
                });
            } catch (Exception e) {
                // TODO: handle exception
            }
        }
        //AM
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if(Zcard_Const.is_Ads_Active) {
            try {
                // The unit id must be set before requestNewInterstitial sends its first request,
                // which is why that call comes last in this block.
                mInterstitialAd.setAdUnitId(Zcard_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClosed() {

                        // Same rule as the other close callback: with fbadd_id at 0 the loader is
                        // hidden and the next screen opens, then a new request is sent.
                        if (fbadd_id == 0) {
                            loader.setVisibility(View.GONE);
                            startActivity(new Intent(SecondScreenActivity_niyati.this, ThirdScreenActivity_niyati.class));

                        } else if ((fbadd_id == 1)) {

                        }
                        requestNewInterstitial();
                    }
                });
                requestNewInterstitial();
            } catch (Exception e) {
                // TODO: handle exception
            }
        }

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Reopens FirstScreenActivity_niyati in place of the one below and closes this screen, so
        // the back stack does not grow.
        startActivity(new Intent(this, FirstScreenActivity_niyati.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the com.facebook.ads interstitial before the activity is torn down.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
