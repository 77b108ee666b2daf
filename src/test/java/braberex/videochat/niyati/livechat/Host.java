package braberex.videochat.niyati.livechat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkContentProvider;
import com.google.android.gms.ads.MobileAdsInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Plays the phone's part for the tests: starts the manifest's providers as Android does before
 * the app runs, and lets the main looper's clock run while background work finishes.
 */
public class Host {
    private static final String PACKAGE = "braberex.videochat.niyati.livechat";

    public static void startProviders() {
        Robolectric.setupContentProvider(MobileAdsInitProvider.class, PACKAGE + ".mobileadsinitprovider");
        Robolectric.setupContentProvider(AudienceNetworkContentProvider.class, PACKAGE + ".AudienceNetworkContentProvider");
        Robolectric.setupContentProvider(PicassoProvider.class, PACKAGE + ".com.squareup.picasso");
    }

    /**
     * Runs the main looper in steps of 100 ms of its clock until the condition holds, for at most
     * 20 s of real time.
     */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String target(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
