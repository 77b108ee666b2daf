import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import apiserver.ApiServer;
import braberex.videochat.niyati.livechat.Host;
import braberex.videochat.niyati.livechat.Screen.FirstScreenActivity_niyati;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, under Robolectric as its host, with the stand-in API server on
 * loopback, and prints each screen it reaches until it rests on the first choice screen.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = Host.startApiServer();
        Host.startProviders();
        // The launch intent comes from the manifest, as a launcher would get it.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity;
        // Each screen's first started intent becomes the next screen to build, so every hand-off
        // must name its target class.
        do {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + activity.getClass().getName());
            for (String text : Host.texts(activity)) {
                System.out.println("  text: " + text);
            }
            Activity current = activity;
            // The first choice screen starts nothing by itself, so the wait ends there as well.
            Host.runUntil(() -> shadowOf(current).peekNextStartedActivity() != null
                    || current instanceof FirstScreenActivity_niyati);
            // On the first choice screen this may be null; the loop ends before it is used.
            intent = shadowOf(current).getNextStartedActivity();
        } while (!(activity instanceof FirstScreenActivity_niyati));
        server.stop();
    }
}
