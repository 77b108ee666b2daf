/*
 * Screen that shows the stored coin balance with a single spinning coin animation and closes
 * itself depending on that balance. It registers itself in App while alive and, on destroy, clears
 * the BUSY preference and that registration. Back leaves it, restarting from the splash screen in
 * a fresh task when the balance is "0".
 */
package braberex.videochat.niyati.livechat.videochat.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.SplashActivity_niyati;
import braberex.videochat.niyati.livechat.videochat.App;
import braberex.videochat.niyati.livechat.videochat.util.SecurePreferences;

public class BoatActivity_sastra extends FragmentActivity {
    LinearLayout ll_coin;
    TextView tvCoins;

    class WatchVideoClickListener implements View.OnClickListener {
        public void onClick(View v) {
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_boat_niyati);
        App.getInstance().boatActivity = this;
        this.tvCoins = findViewById(R.id.tvCoins);
        this.ll_coin = findViewById(R.id.ll_coin);
        findViewById(R.id.tvWatchVideo).setOnClickListener(new WatchVideoClickListener());
        // One full turn about the vertical axis, 0 to 360 degrees over 4000 ms, played once.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this.ll_coin, "rotationY", 0.0f, 360.0f);
        anim.setDuration(4000);
        anim.start();
    }

    protected void onDestroy() {
        SecurePreferences.setPreferenceBoolean(SecurePreferences.BUSY, false, this);
        App.getInstance().boatActivity = null;
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        // The balance is stored as a string and defaults to "10" when the preference is absent.
        this.tvCoins.setText(SecurePreferences.getPreference(SecurePreferences.COIN, "10", this));
        // The comparison is on the string, so an unset balance (default "10") or a stored "10"
        // both close the screen on every resume.
        if (SecurePreferences.getPreference(SecurePreferences.COIN, "10", this).equals("10")) {
            finish();
        }
    }

    public void onBackPressed() {
        if (SecurePreferences.getPreference(SecurePreferences.COIN, "10", this).equals("0")) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity_niyati.class);
            // Clears the existing task so the splash screen becomes the only activity, and
            // finish() below runs in both branches.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }
}
