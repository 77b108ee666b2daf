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

/**
 * Fourth choice screen, with two options. It leads to MainLoginNewActivity_niyati and follows the
 * same ad-then-navigate flow as the first screen.
 */
public class FourthScreenActivity_niyati extends AppCompatActivity 
{
	com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private AdView mAdView;

    private ImageView mainimg1,mainimg2,btn_unpress,btn_press,mainimg1_select,
    mainimg2_select,mainimg1_trans,mainimg2_trans;
    InterstitialAd interstitialAd;
    private int fbadd_id;

    RelativeLayout loader;

	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fourth_screen_niyati);
		getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		mainimg1=findViewById(R.id.mainimg1);
		mainimg2=findViewById(R.id.mainimg2);
		btn_unpress=findViewById(R.id.btn_unpress);
		btn_press=findViewById(R.id.btn_press);
		mainimg1_select=findViewById(R.id.mainimg1_select);
		mainimg2_select=findViewById(R.id.mainimg2_select);

        // Banner loads regardless of is_Ads_Active.
        mAdView = findViewById(R.id.adView);
        AdRequest adReq = new AdRequest.Builder().build();
        mAdView.loadAd(adReq);
		loader = findViewById(R.id.rvloader);

		mainimg1.setOnClickListener(new View.OnClickListener()
		{

				@Override
				public void onClick(View p1)
				{
					mainimg1_select.setVisibility(View.VISIBLE);
					mainimg2_select.setVisibility(View.GONE);

					btn_press.setVisibility(View.VISIBLE);
				}

		});

		mainimg2.setOnClickListener(p1 -> {
            mainimg2_select.setVisibility(View.VISIBLE);
            mainimg1_select.setVisibility(View.GONE);
            btn_press.setVisibility(View.VISIBLE);
        });

		btn_press.setOnClickListener(p1 -> {
            fbadd_id = 0;
            // If either ad is ready, a loader shows for 2 s before the ad. AdMob is tried first.
            if (interstitialAd.isAdLoaded() || mInterstitialAd.isLoaded()) {
                loader.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else {
                            loader.setVisibility(View.GONE);
                            // Fallback when neither ad is still loaded after the delay.
                            startActivity(new Intent(FourthScreenActivity_niyati.this, MainLoginNewActivity_niyati.class));
                            if (!Zcard_Const.START_APP_ID.equalsIgnoreCase("")) {
                                StartAppAd.showAd(FourthScreenActivity_niyati.this);
                            }

                        }
                    }
                }, 2000L);
            }else{
                startActivity(new Intent(this,MainLoginNewActivity_niyati.class));

            }
		});

		btn_unpress.setOnClickListener(new View.OnClickListener()
		{

				@Override
				public void onClick(View p1)
				{
					Toast.makeText(FourthScreenActivity_niyati.this, "Please select one of The Option...", Toast.LENGTH_SHORT).show();
				}

		});
        
        // Created even when ads are off, because the Continue handler calls isAdLoaded on it
        // without a null check.
        interstitialAd = new InterstitialAd(this,Constant.fb_interetial());

        if (Zcard_Const.is_Ads_Active) {
            interstitialAd.loadAd();

            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Interstitial ad failed to load
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Interstitial ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Interstitial ad impression logged
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad)
                    {
                        // Opens the next screen only after the user dismisses the ad.
                        if(fbadd_id==0)
                        {
                            loader.setVisibility(View.GONE);
                            startActivity(new Intent(FourthScreenActivity_niyati.this, MainLoginNewActivity_niyati.class));
                        }
                        else
                        {

                        }
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }
                });
            }catch (Exception e){}
        }

        //For Addmob Intersitial ad

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (Zcard_Const.is_Ads_Active) {
            try {
                // Without this id, no AdMob ad loads, so isLoaded stays false.
                mInterstitialAd.setAdUnitId(Zcard_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.

                        if (fbadd_id == 0) {
                            loader.setVisibility(View.GONE);
                            startActivity(new Intent(FourthScreenActivity_niyati.this, MainLoginNewActivity_niyati.class));
                        } else {

                        }
                        requestNewInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdLoaded() {


                    }


                });
                requestNewInterstitial();
            } catch (Exception e) {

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
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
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
	
	
	
	
		//For Intersitial ad
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();

		mInterstitialAd.loadAd(adRequest);
	}
	
	
	@Override
	public void onBackPressed() {
		// Back reopens the third screen in place of the one below and closes this one, so the back
		// stack does not grow.
		startActivity(new Intent(FourthScreenActivity_niyati.this, ThirdScreenActivity_niyati.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}//end for backpress

	@Override
	protected void onDestroy() {
		interstitialAd.destroy();
		super.onDestroy();
	}
}
