package braberex.videochat.niyati.livechat.videochat.core.ui.activity;

import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import braberex.videochat.niyati.livechat.R;

/**
 * Splash base: checks that the settings the app needs are present, then moves on after a delay.
 */
public abstract class CoreSplashActivity extends AppCompatActivity {
    /**
     * In milliseconds, so the next screen opens 1.5 s after the post.
     */
    private static final int SPLASH_DELAY = 1500;

    protected abstract String getAppName();

    protected abstract void proceedToTheNextActivity();

    /**
     * Returns false, and shows why in a Snackbar, when the API server address is not set.
     */
    protected boolean checkConfigsWithSnackebarError() {
        if (TextUtils.isEmpty(getString(R.string.api_base_url))) {
            // LENGTH_INDEFINITE keeps the error on screen, since the app cannot go on without the
            // address.
            Snackbar.make(findViewById(android.R.id.content), R.string.error_config, Snackbar.LENGTH_INDEFINITE).show();
            return false;
        }
        return true;
    }

    protected void proceedToTheNextActivityWithDelay() {
        // new Handler() takes the calling thread's looper, so call this on a thread that has one,
        // such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                proceedToTheNextActivity();
            }
        }, SPLASH_DELAY);
    }
}
