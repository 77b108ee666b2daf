package braberex.videochat.niyati.livechat.Screen;

import android.content.Intent;

import com.startapp.android.publish.adsCommon.StartAppAd;

import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.ads.Zcard_Const;
import braberex.videochat.niyati.livechat.videochat.activities.SettingsActivity_sastra;

/**
 * Delayed task for MainLoginNewActivity_niyati. It shows AdMob first, then the Facebook ad, else
 * opens settings directly.
 */
class MainLoginNewActivityNiyatiClosure2 implements Runnable {
    final MainLoginNewActivity_niyati activity;

    MainLoginNewActivityNiyatiClosure2(MainLoginNewActivity_niyati activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.mInterstitialAd != null && this.activity.mInterstitialAd.isLoaded()) {
            this.activity.mInterstitialAd.show();
            // 8 is View.GONE.
            this.activity.loader.setVisibility(8);
        } else if (this.activity.interstitialAd == null || !this.activity.interstitialAd.isAdLoaded()) {
            this.activity.loader.setVisibility(8);
            this.activity.startActivity(new Intent(this.activity, SettingsActivity_sastra.class));
            this.activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            if (!Zcard_Const.START_APP_ID.equalsIgnoreCase("")) {
                StartAppAd.showAd(this.activity);
            }
        } else {
            this.activity.interstitialAd.show();
            this.activity.loader.setVisibility(8);
        }
    }
}
