/*
 * Shows a choice screen with three image options, one of which must be tapped before the user can
 * continue to SecondScreenActivity_niyati. The screen also carries a banner ad and two
 * interstitials, one from Facebook Audience Network and one from Google AdMob. Tapping an option
 * marks it and reveals the continue button. The continue handler waits two seconds behind a
 * loader, then shows whichever interstitial is loaded, checking AdMob first. The interstitial
 * listeners open the next screen when the ad is dismissed and start loading a fresh ad, so after
 * an ad the navigation runs through those callbacks and not through the click.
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
import braberex.videochat.niyati.livechat.ads.AdActivityFirst;
import braberex.videochat.niyati.livechat.ads.Constant;
import braberex.videochat.niyati.livechat.ads.Zcard_Const;

public class FirstScreenActivity_niyati extends AppCompatActivity 
{
	/**
	 * AdMob interstitial, created in onCreate and loaded through requestNewInterstitial, both
	 * after setup and after each close.
	 */
	com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private AdView adView1;
    private AdView mAdView;

    private ImageView mainimg1,mainimg2,mainimg3,btn_unpress,btn_press,mainimg1_select,
    mainimg2_select,mainimg3_select,mainimg1_trans,mainimg2_trans,mainimg3_trans;
    /**
     * Facebook interstitial, shown only when the AdMob one is not loaded at the moment the delayed
     * check runs; it is destroyed in onDestroy.
     */
    InterstitialAd interstitialAd;
    /**
     * The dismiss handlers open the next screen only while this is 0; the continue handler sets it
     * to 0 before any ad can be shown.
     */
    private int fbadd_id;

    /**
     * Overlay shown during the two-second wait before an ad, hidden once an ad is shown or
     * navigation starts.
     */
    RelativeLayout loader;

    private LinearLayout adContainerView;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
		setContentView(R.layout.first_activity_sastra);
		getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		mainimg1=findViewById(R.id.mainimg1);
		mainimg2=findViewById(R.id.mainimg2);
		mainimg3=findViewById(R.id.mainimg3);
		btn_unpress=findViewById(R.id.btn_unpress);
		btn_press=findViewById(R.id.btn_press);
		mainimg1_select=findViewById(R.id.mainimg1_select);
		mainimg2_select=findViewById(R.id.mainimg2_select);
		mainimg3_select=findViewById(R.id.mainimg3_select);

        // The banner request goes out right away, whatever the value of Zcard_Const.is_Ads_Active,
        // unlike the two interstitials.
        mAdView = findViewById(R.id.adView);
        AdRequest adReq = new AdRequest.Builder().build();
        mAdView.loadAd(adReq);

		// Each option handler shows only its own selection marker and hides the other two, so
		// after any tap exactly one marker is visible; it also reveals btn_press.
		mainimg1.setOnClickListener(new View.OnClickListener()
		{

				@Override
				public void onClick(View p1)
				{
					mainimg1_select.setVisibility(View.VISIBLE);
					mainimg2_select.setVisibility(View.GONE);
					mainimg3_select.setVisibility(View.GONE);
					btn_press.setVisibility(View.VISIBLE);
				}

		});

		mainimg2.setOnClickListener(new View.OnClickListener()
		{

				@Override
				public void onClick(View p1)
				{
					mainimg2_select.setVisibility(View.VISIBLE);
					mainimg1_select.setVisibility(View.GONE);
					mainimg3_select.setVisibility(View.GONE);
					btn_press.setVisibility(View.VISIBLE);
				}

		});

		mainimg3.setOnClickListener(p1 -> {
			mainimg3_select.setVisibility(View.VISIBLE);
			mainimg2_select.setVisibility(View.GONE);
			mainimg1_select.setVisibility(View.GONE);
			btn_press.setVisibility(View.VISIBLE);
		});
		loader = findViewById(R.id.rvloader);

		// The handler reads interstitialAd and mInterstitialAd, which are assigned further down in
		// onCreate; clicks arrive only after onCreate returns, so both are set by then.
		btn_press.setOnClickListener(p1 -> {
            fbadd_id = 0;
            // If either ad is ready now, it shows the loader and decides after 2000 ms which ad to
            // show; otherwise it goes straight to the next screen with no ad.
            if (interstitialAd.isAdLoaded() || mInterstitialAd.isLoaded()) {
                loader.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Readiness is checked again after the delay because it may have changed,
                        // and AdMob wins when both are loaded. After show(), that ad's close
                        // listener opens the next screen, not this code.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else {
                            // Neither ad is ready any more, so it navigates directly and shows a
                            // StartApp ad on top when START_APP_ID is not empty.
                            loader.setVisibility(View.GONE);
                            startActivity(new Intent(FirstScreenActivity_niyati.this, SecondScreenActivity_niyati.class));
                            if (!Zcard_Const.START_APP_ID.equalsIgnoreCase("")) {
                                StartAppAd.showAd(FirstScreenActivity_niyati.this);
                            }

                        }
                    }
                }, 2000L);
            }else{
                startActivity(new Intent(this,SecondScreenActivity_niyati.class));

            }
		});

		// Tapping this button only shows a toast asking the user to pick an option; it never
		// navigates.
		btn_unpress.setOnClickListener(new View.OnClickListener()
		{

				@Override
				public void onClick(View p1)
				{
					Toast.makeText(FirstScreenActivity_niyati.this, "Please select one of The Option...", Toast.LENGTH_SHORT).show();
				}

		});
        
        // The Facebook interstitial is always created, but it is loaded and given a listener only
        // when ads are active.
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
                        // After a Facebook ad, navigation happens here, once the ad is dismissed.
                        if(fbadd_id==0)
                        {
                            loader.setVisibility(View.GONE);
                            startActivity(new Intent(FirstScreenActivity_niyati.this, SecondScreenActivity_niyati.class));
                        }
                        else
                        {

                        }
                        // Starts loading the next Facebook ad so a later press on this screen can
                        // show one.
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
                mInterstitialAd.setAdUnitId(Zcard_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.

                        if (fbadd_id == 0) {
                            // Mirrors the Facebook dismiss handler: hides the loader and opens the
                            // second screen.
                            loader.setVisibility(View.GONE);
                            startActivity(new Intent(FirstScreenActivity_niyati.this, SecondScreenActivity_niyati.class));
                        } else {

                        }
                        // Reloads so another AdMob ad is ready if the user comes back and presses
                        // continue again.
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
                // First AdMob load; later loads come from onAdClosed.
                requestNewInterstitial();
            } catch (Exception e) {

            }
        }
        // Every banner callback is empty, so banner events change nothing on this screen.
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
		// Builds a fresh request with a test-device entry for each load and loads it into
		// mInterstitialAd; called after setup and from onAdClosed.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();

		mInterstitialAd.loadAd(adRequest);
	}
	
	
	@Override
	public void onBackPressed() {
		// When the flag equals "YES", back opens AdActivityFirst and closes this screen; any other
		// value sends the user to the home screen.
		if (Zcard_Const.AD_SCREEN_VISIBLE.equals("YES")){
			Intent intent = new Intent(FirstScreenActivity_niyati.this, AdActivityFirst.class);
			startActivity(intent);
			finish();
		}
		else{
			Intent objIntent = new Intent(Intent.ACTION_MAIN);
			objIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			objIntent.addCategory(Intent.CATEGORY_HOME);
			startActivity(objIntent);

			// finishAffinity closes this activity and those below it in the task that share its
			// affinity, so reopening the app does not land back here.
			finishAffinity();

		}
	}//end for backpress

	@Override
	protected void onDestroy() {
		// Frees the Facebook interstitial before the activity goes away.
		interstitialAd.destroy();
		super.onDestroy();
	}
}
