/*
 * Shows a full-screen choice among four images and moves to the following screen after a pick.
 * Tapping an image shows only its _select view and reveals btn_press, while btn_unpress only
 * raises a toast. btn_press either opens the next screen immediately or, if one of the two
 * interstitials has loaded, waits two seconds behind the loader and shows that ad. The ad's close
 * callback then performs the navigation and requests another ad. Interstitial loading depends on
 * Zcard_Const.is_Ads_Active, and the banner loads regardless.
 */
package braberex.videochat.niyati.livechat.Screen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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

public class ThirdScreenActivity_niyati extends AppCompatActivity {

    /**
     * com.facebook.ads interstitial, assigned near the end of onCreate and read by the btn_press
     * handler when it is tapped. It loads only when ads are active, reloads after each dismissal
     * and is destroyed in onDestroy.
     */
    InterstitialAd interstitialAd;
    /** The interstitial ad. */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Flag read by both interstitial close callbacks. Only 0 is ever assigned in this class,
     * matching the field default, so each close leads to the next screen.
     */
    private int fbadd_id;
    private ImageView mainimg1_trans,mainimg2_trans,mainimg3_trans,mainimg4_trans;
    private ImageView btn_press,btn_unpress,mainimg1,mainimg2,mainimg3,mainimg4;
    private ImageView mainimg1_select,mainimg2_select,mainimg3_select,mainimg4_select;
    /**
     * Overlay shown while the two-second delay runs, and hidden once an ad is shown or the next
     * screen is started.
     */
    RelativeLayout loader;


    /**
     * Request a new interstitial ad from AdMob.
     * We will request a new interstitial ad every time we are done showing a previous one.
     */
    private void requestNewInterstitial() {
        // Creates a new request on each call and passes it to mInterstitialAd. It runs at the end
        // of the active-ads block in onCreate, after setAdUnitId, and again from onAdClosed to
        // prepare the next ad.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_activity_niyati);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainimg1 = findViewById(R.id.mainimg1);
        mainimg2 = findViewById(R.id.mainimg2);
        mainimg3 = findViewById(R.id.mainimg3);
        mainimg4 = findViewById(R.id.mainimg4);

        btn_unpress = findViewById(R.id.btn_unpress);
        btn_press = findViewById(R.id.btn_press);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Unlike the interstitials, the banner request does not depend on
        // Zcard_Const.is_Ads_Active.
        mAdView.loadAd(adRequest);

        mainimg1_select = findViewById(R.id.mainimg1_select);
        mainimg2_select = findViewById(R.id.mainimg2_select);
        mainimg3_select = findViewById(R.id.mainimg3_select);
        mainimg4_select = findViewById(R.id.mainimg4_select);
        loader = findViewById(R.id.rvloader);

        // Each of the four image handlers makes its own _select view visible and the other three
        // GONE, keeping at most one marked, then reveals btn_press. Selecting a different image
        // simply moves the mark.
        mainimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainimg1_select.setVisibility(View.VISIBLE);
                mainimg2_select.setVisibility(View.GONE);
                mainimg3_select.setVisibility(View.GONE);
                mainimg4_select.setVisibility(View.GONE);

                btn_press.setVisibility(View.VISIBLE);
            }
        });
        mainimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainimg2_select.setVisibility(View.VISIBLE);
                mainimg1_select.setVisibility(View.GONE);
                mainimg3_select.setVisibility(View.GONE);
                mainimg4_select.setVisibility(View.GONE);

                btn_press.setVisibility(View.VISIBLE);
            }
        });

        mainimg3.setOnClickListener(v -> {
            mainimg3_select.setVisibility(View.VISIBLE);
            mainimg2_select.setVisibility(View.GONE);
            mainimg1_select.setVisibility(View.GONE);
            mainimg4_select.setVisibility(View.GONE);

            btn_press.setVisibility(View.VISIBLE);
        });
        mainimg4.setOnClickListener(v -> {
            mainimg4_select.setVisibility(View.VISIBLE);
            mainimg2_select.setVisibility(View.GONE);
            mainimg1_select.setVisibility(View.GONE);
            mainimg3_select.setVisibility(View.GONE);

            btn_press.setVisibility(View.VISIBLE);
        });

        // When neither interstitial reports loaded, for example because ads are inactive, the next
        // screen opens at once. The fields used here are set later in onCreate, which completes
        // before any tap.
        btn_press.setOnClickListener(v -> {
            // Set to 0 so that the close callback for whichever ad appears moves on to the next
            // screen.
            fbadd_id=0;
            if(interstitialAd.isAdLoaded()||mInterstitialAd.isLoaded()){

                loader.setVisibility(View.VISIBLE);

                // The loader stays visible for 2000 ms, then the ad state is checked again.
                // mInterstitialAd takes priority when both are ready.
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
                            // No ad is ready after the delay, so this branch navigates itself. It
                            // then shows a StartAppAd only when Zcard_Const.START_APP_ID is not
                            // empty.
                            loader.setVisibility(View.GONE);

                            startActivity(new Intent(ThirdScreenActivity_niyati.this, FourthScreenActivity_niyati.class));
                            if(!Zcard_Const.START_APP_ID.equalsIgnoreCase("")) {
                                StartAppAd.showAd(ThirdScreenActivity_niyati.this);
                            }
                        }
                    }
                }, 2000);
            }
            else {
                startActivity(new Intent(ThirdScreenActivity_niyati.this, FourthScreenActivity_niyati.class));
            }
        });

        // Tapping btn_unpress only shows a toast asking for a selection and never navigates.
        btn_unpress.setOnClickListener(v -> Toast.makeText(ThirdScreenActivity_niyati.this, "Please select one of The Option...", Toast.LENGTH_SHORT).show());

        //FB
        interstitialAd = new InterstitialAd(this, Constant.fb_interetial());
        // The load is started first and the listener attached right after, still well before any
        // show() call can trigger a dismissal.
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
                        // Closing the ad opens the next screen on top without finishing this one,
                        // so it remains on the back stack.
                        if (fbadd_id == 0) {
                            loader.setVisibility(View.GONE);
                            startActivity(new Intent(ThirdScreenActivity_niyati.this, FourthScreenActivity_niyati.class));

                        } else if ((fbadd_id == 1)) {

                        }
                        // Each dismissal triggers a new load, so a later tap after returning can
                        // show another ad.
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
                // The unit id has to be in place before requestNewInterstitial's first request,
                // hence the order inside this try block.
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

                        // As in the other close callback, fbadd_id at 0 hides the loader and opens
                        // the next screen, then requests another ad.
                        if (fbadd_id == 0) {
                            loader.setVisibility(View.GONE);
                            startActivity(new Intent(ThirdScreenActivity_niyati.this, FourthScreenActivity_niyati.class));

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
        // Back reopens SecondScreenActivity_niyati in place of the one below and closes this
        // screen, so the back stack does not grow.
        startActivity(new Intent(this, SecondScreenActivity_niyati.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the com.facebook.ads interstitial before the activity is destroyed.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
