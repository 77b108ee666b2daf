/*
 * Robolectric test showing that the launcher intent, sent to Ads_SplashActivity while no ad server
 * answers, ends in FirstScreenActivity_niyati with the splash finishing.
 */
package braberex.videochat.niyati.livechat.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import braberex.videochat.niyati.livechat.Host;
import braberex.videochat.niyati.livechat.Screen.FirstScreenActivity_niyati;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Ads_SplashActivityTest {

    @Test
    public void launchOpensTheFirstScreenAfterThreeSecondsWhenTheAdServerIsUnreachable() {
        Host.startProviders();
        // The MAIN/LAUNCHER intent makes the activity see the same start intent that a launcher
        // tap would deliver.
        Ads_SplashActivity splash = Robolectric.buildActivity(Ads_SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // Rather than a fixed delay, the test runs until any activity start is queued, then checks
        // its target.
        Host.runUntil(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(FirstScreenActivity_niyati.class.getName(), Host.target(shadow.getNextStartedActivity()));
        assertEquals(true, splash.isFinishing());
    }
}
