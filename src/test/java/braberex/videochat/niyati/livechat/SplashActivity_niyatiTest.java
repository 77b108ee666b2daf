/*
 * Robolectric tests of the splash screen's start-up. With phone-state and camera permission
 * already granted, it clears the saved chat user, the room name and the busy flag, makes no
 * permission request, starts the login screen and finishes. Without those permissions it requests
 * both. It requests them again after a refusal only while the platform would show a rationale, and
 * it moves on to login once both are granted. BOTH is used both to grant the permissions and to
 * build the permission result that answer() dispatches.
 */
package braberex.videochat.niyati.livechat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.users.model.QBUser;

import braberex.videochat.niyati.livechat.Screen.MainLoginNewActivity_niyati;
import braberex.videochat.niyati.livechat.videochat.core.utils.SharedPrefsHelper;
import braberex.videochat.niyati.livechat.videochat.util.SecurePreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivity_niyatiTest {
    /**
     * Order matters: answer() pairs results by index, with phone state at 0 and camera at 1.
     * assertArrayEquals also checks that the splash requests them in this order.
     */
    private static final String[] BOTH = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashDropsTheSavedUserAndHandsOffToLoginOnceBothPermissionsAreGranted() {
        QBUser user = new QBUser();
        user.setId(3);
        user.setLogin("UserName3");
        user.setTags(new StringifyArrayList<>());
        // Saved user, room name and busy flag are planted here so the test can prove that the
        // splash wipes each one.
        SharedPrefsHelper.getInstance().saveQbUser(user);
        SharedPrefsHelper.getInstance().save("current_room_name", "DemoChat");
        SecurePreferences.setPreferenceBoolean(SecurePreferences.BUSY, true, app);
        shadowOf(app).grantPermissions(BOTH);

        SplashActivity_niyati splash = Robolectric.buildActivity(SplashActivity_niyati.class).setup().get();
        assertNull(SharedPrefsHelper.getInstance().getQbUser());
        assertEquals("", SharedPrefsHelper.getInstance().get("current_room_name", ""));
        // The default passed here is true, so the check only passes if the splash writes false
        // explicitly; removing the key would read back as true and fail.
        assertFalse(app.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE).getBoolean(SecurePreferences.BUSY, true));
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // The hand-off is not immediate, so the test waits for a started activity. peek leaves the
        // intent queued for the get on the next line.
        Host.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainLoginNewActivity_niyati.class.getName(), Host.target(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    private static List<String> started(Activity activity) {
        List<String> targets = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            targets.add(Host.target(intent));
        }
        return targets;
    }

    /**
     * Answers the permission request as Android does, through the activity's result dispatch:
     * phone state granted, camera as given.
     */
    private static void answer(SplashActivity_niyati splash, int requestCode, int camera) {
        Intent result = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, BOTH)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED, camera});
        // Results sent under this who-prefix are routed by Activity to onRequestPermissionsResult,
        // the same path a real permission dialog takes.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, result);
    }

    /**
     * A refusal that Android would ask about again is asked again; one with "don't ask again",
     * which Android answers at once, is not.
     */
    @Test
    public void withoutPermissionsItAsksForBothAndAsksAgainOnARefusal() {
        SplashActivity_niyati splash = Robolectric.buildActivity(SplashActivity_niyati.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(BOTH, request.requestedPermissions);

        // With a rationale due for camera, a denial must trigger a fresh request. assertNotSame
        // shows that a new request object was recorded.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        answer(splash, request.requestCode, PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(request, again);
        assertArrayEquals(BOTH, again.requestedPermissions);
        // Without a rationale (the "don't ask again" case), a denial leaves the last request
        // unchanged.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        answer(splash, request.requestCode, PackageManager.PERMISSION_DENIED);
        assertSame(again, shadowOf(splash).getLastRequestedPermission());
        // Ten seconds of main-looper time lets any delayed start run, so the check below would
        // catch a hand-off to login that should not happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(started(splash).contains(MainLoginNewActivity_niyati.class.getName()));

        // The grant is recorded before the answer so that a permission check made by the splash
        // after the answer also succeeds.
        shadowOf(app).grantPermissions(BOTH);
        answer(splash, request.requestCode, PackageManager.PERMISSION_GRANTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Collections.singletonList(MainLoginNewActivity_niyati.class.getName()), started(splash));
    }
}
