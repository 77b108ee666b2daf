package braberex.videochat.niyati.livechat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkContentProvider;
import com.google.android.gms.ads.MobileAdsInitProvider;
import com.squareup.picasso.PicassoProvider;

import apiserver.ApiServer;
import braberex.videochat.niyati.livechat.videochat.services.CallService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
     * Starts the stand-in API server on the port of the app's api_base_url setting.
     */
    public static ApiServer startApiServer() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Only the port of api_base_url is used, so the setting needs an explicit port; getPort
        // gives -1 without one.
        return new ApiServer(Uri.parse(app.getString(R.string.api_base_url)).getPort());
    }

    /**
     * Runs the main looper in steps of 100 ms of its clock until the condition holds, for at most
     * 20 s of real time.
     */
    public static void runUntil(BooleanSupplier condition) {
        // This is a cap in real time, so a condition that never holds fails after 20 s instead of
        // hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Moving the looper clock lets posted delays fire, and the short sleep gives
            // background threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the CallService that a login screen started and hands its answer to that screen, as
     * Android does with the screen's pending result (Robolectric makes none): the service answers
     * through a broadcast PendingIntent instead, whose intent goes to onActivityResult.
     */
    public static void runCallService(Activity activity) {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        // Swaps in a broadcast pending intent so the answer can be caught. FLAG_MUTABLE lets send
        // add the result extras.
        started.putExtra("pending_Intent", PendingIntent.getBroadcast(app, 0, new Intent("login"), PendingIntent.FLAG_MUTABLE));
        // Counts the broadcasts first so the wait below looks only for the new one.
        int sent = shadowOf(app).getBroadcastIntents().size();
        Robolectric.buildService(CallService.class, started).create().startCommand(0, 1);
        runUntil(() -> shadowOf(app).getBroadcastIntents().size() > sent);
        // 1002 matches the code CallService sends, and the caught broadcast carries its
        // login_result extras.
        shadowOf(activity).callOnActivityResult(1002, 1002, shadowOf(app).getBroadcastIntents().get(sent));
    }

    /**
     * The title of the alert that App.showAlert put on the screen, or null when none shows.
     */
    public static String alertTitle(Activity activity) {
        TextView title = activity.findViewById(R.id.dialogtitle);
        // A title that exists but is hidden counts as no alert.
        return title == null || !title.isShown() ? null : title.getText().toString();
    }

    /**
     * The texts that the screen shows, in the order of its views.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped with all its children, so texts inside a gone container do not
        // count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The walk is depth-first with the parent before its children, so texts come in view
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static String target(Intent intent) {
        if (intent == null) {
            return null;
        }
        // An explicit intent gives its class name and an implicit one its action, for example
        // "login" for the broadcast.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }
}
