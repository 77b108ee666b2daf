/*
 * Tests the login screen end to end under Robolectric against a local API server on the
 * api_base_url port. setUp fixes the device id, starts the providers and builds the screen; go
 * picks a gender, types a name and presses login. Server replies and the chat login arrive on
 * background threads, so the tests wait with Host.runUntil, and Host.runCallService runs the
 * started CallService and delivers its answer to the screen. Failures are checked through the
 * alert title and the return of the form.
 */
package braberex.videochat.niyati.livechat.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import apiserver.ApiServer;
import braberex.videochat.niyati.livechat.Host;
import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.videochat.activities.SearchingActivity_sastra;
import braberex.videochat.niyati.livechat.videochat.core.utils.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainLoginNewActivity_niyatiTest {
    private Application app;
    private ApiServer server;
    private MainLoginNewActivity_niyati activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = Host.startApiServer();
        // The device id is set before the screen is built, so each login request sends the known
        // android_id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Providers start before the screen, as they do on a device.
        Host.startProviders();
        activity = Robolectric.buildActivity(MainLoginNewActivity_niyati.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started, so the next test can start its own.
        server.stop();
    }

    /**
     * gender is a child index of the radio group, 0 or 1 in these tests, and the group is checked
     * by that child's id.
     */
    private void go(int gender, String name) {
        RadioGroup radio = activity.findViewById(R.id.radioGroup1);
        radio.check(radio.getChildAt(gender).getId());
        ((TextView) activity.findViewById(R.id.user_name)).setText(name);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /**
     * The failure arrives from another thread, so this first waits for any alert, then checks its
     * title and that the form shows again with the searching text hidden.
     */
    private void assertFormBack(String alert) {
        Host.runUntil(() -> Host.alertTitle(activity) != null);
        assertEquals(alert, Host.alertTitle(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.userContainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_name).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.searchtxt).getVisibility());
    }

    @Test
    public void loginRegistersSignsUpLogsInToChatAndOpensSearching() {
        // Pressing login swaps the form for the searching text at once, before any reply.
        go(0, "Ann");
        assertEquals(View.GONE, activity.findViewById(R.id.userContainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchtxt).getVisibility());
        // Waits until the screen has started CallService, which happens after the background
        // requests.
        Host.runUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Host.runCallService(activity);
        Host.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SearchingActivity_sastra.class.getName(), Host.target(shadowOf(activity).getNextStartedActivity()));
        // The login screen finishes once Searching opens.
        assertTrue(activity.isFinishing());
        // The saved chat user is read back from the qb preferences, and the room name from its
        // current_room_name key.
        assertEquals("UserName1", SharedPrefsHelper.getInstance().getQbUser().getLogin());
        // The chat password is not one that the sequential user id gives away.
        assertNotEquals("UserPass1", SharedPrefsHelper.getInstance().getQbUser().getPassword());
        assertEquals("DemoChat", SharedPrefsHelper.getInstance().get("current_room_name", ""));
    }

    @Test
    public void anExistingChatUserIsSignedInInstead() {
        // A chat user with the login UserName1 exists before the login runs, so the screen's
        // sign-up meets a login that is already taken; the test expects the flow to end on
        // Searching all the same.
        QBUser existing = new QBUser();
        existing.setLogin("UserName1");
        existing.setPassword("UserPassdevice-1");
        QBUsers.signUp(existing, new QBEntityCallback<QBUser>() {
            public void onSuccess(QBUser result, Bundle params) {
            }

            public void onError(QBResponseException e) {
            }
        });
        go(1, "Bob");
        Host.runUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Host.runCallService(activity);
        Host.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SearchingActivity_sastra.class.getName(), Host.target(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void theGoButtonWaitsForAGenderAndAName() {
        // Before a gender is picked only the placeholder button shows; pressing it toasts, and the
        // real login button stays hidden.
        activity.findViewById(R.id.btn_unpress).performClick();
        assertEquals("Please select Male Or Female First..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_login).getVisibility());
        // Picking a gender swaps in the login button; an empty name then raises the Username alert
        // at once and keeps the form on screen.
        go(1, "");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_name).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_unpress).getVisibility());
        assertEquals("Username Requires", Host.alertTitle(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.userContainer).getVisibility());
    }

    @Test
    public void offlineAsksForInternet() {
        // A null active network makes the device look offline; the alert shows synchronously, so
        // nothing has to be waited for.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        go(0, "Ann");
        assertEquals("Internet Requires!", Host.alertTitle(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.userContainer).getVisibility());
    }

    @Test
    public void aRefusalOrAFailureOfTheApiServerBringsTheFormBack() {
        // First round: an empty device id, the case the test name calls a refusal, must bring the
        // form back with the generic alert.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        activity = Robolectric.buildActivity(MainLoginNewActivity_niyati.class).setup().get();
        go(0, "Ann");
        assertFormBack("Something went wrong!");

        // Second round: with the server stopped the request fails outright, and no chat login
        // service is started.
        server.stop();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Each round builds a fresh screen, so the alert and state of the round before do not
        // carry over.
        activity = Robolectric.buildActivity(MainLoginNewActivity_niyati.class).setup().get();
        go(0, "Ann");
        assertFormBack("Something went wrong!");
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void aFailedChatLoginShowsTheError() {
        go(0, "Ann");
        // peekNextStartedService leaves the intent queued, so the qb_user extra replaced on it is
        // what runCallService passes to the service; the unknown login and password make the chat
        // login fail.
        Host.runUntil(() -> shadowOf(app).peekNextStartedService() != null);
        QBUser stranger = new QBUser();
        stranger.setLogin("nobody");
        stranger.setPassword("wrong");
        shadowOf(app).peekNextStartedService().putExtra("qb_user", stranger);
        Host.runCallService(activity);
        assertFormBack("Something went wrong!");
        // After a failed chat login the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void iconsOpenSettingsAndMoreAndBackReopensTheFourthScreen() {
        // Each getNextStartedActivity call removes one intent, so the starts from the two icons
        // are checked in order.
        activity.findViewById(R.id.ivsetting).performClick();
        assertEquals("braberex.videochat.niyati.livechat.videochat.activities.SettingsActivity_sastra",
                Host.target(shadowOf(activity).getNextStartedActivity()));
        activity.findViewById(R.id.ivMore).performClick();
        assertEquals("braberex.videochat.niyati.livechat.videochat.activities.MoreActivity_sastra",
                Host.target(shadowOf(activity).getNextStartedActivity()));
        // Back from this screen reopens the fourth choice screen and closes this one.
        activity.onBackPressed();
        assertEquals(FourthScreenActivity_niyati.class.getName(), Host.target(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());
    }

    /**
     * Counts the live threads that carry the timer name used by the screen's scrolling views.
     */
    private static long scrollTimers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("horizontalScrollViewTimer")).count();
    }

    @Test
    public void leavingTheScreenStopsItsScrollTimers() {
        // The screen from setUp has already started its timers, so the count starts from a
        // baseline. With only that screen open, others is 3, the new screen raises it to 6, and
        // leaving the new screen must bring it back to 3.
        long others = scrollTimers();
        ActivityController<MainLoginNewActivity_niyati> screen = Robolectric.buildActivity(MainLoginNewActivity_niyati.class).setup();
        assertEquals(others + 3, scrollTimers());
        screen.pause().stop().destroy();
        // Timer threads end asynchronously after destroy, so the count is polled rather than
        // checked once.
        Host.runUntil(() -> scrollTimers() == others);
    }
}
