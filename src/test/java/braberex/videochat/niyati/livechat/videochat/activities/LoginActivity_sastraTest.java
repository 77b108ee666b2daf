/*
 * Robolectric tests of LoginActivity_sastra against an ApiServer started fresh for each test on
 * loopback. A successful login leads to a service start and then to the searching screen. A failed
 * login or a rejected update shows "Something went wrong!" and restores the form. An empty name or
 * a lost network gets its own alert. tearDown stops whichever server the test last assigned to
 * server.
 */
package braberex.videochat.niyati.livechat.videochat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import apiserver.ApiServer;
import braberex.videochat.niyati.livechat.Host;
import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.Screen.MainLoginNewActivity_niyati;
import braberex.videochat.niyati.livechat.videochat.core.utils.SharedPrefsHelper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivity_sastraTest {
    private Application app;
    private ApiServer server;
    private LoginActivity_sastra activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started before the activity is built, so the server is already listening when the
        // activity sends its first request.
        server = Host.startApiServer();
        // The same device as in the other login tests: each test's API server numbers its devices
        // from 1 again, while the chat service keeps its accounts, with their passwords, all along.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Host.startProviders();
        activity = Robolectric.buildActivity(LoginActivity_sastra.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Selects the second radio button, fills in the name and taps go; every test submits the form
     * this way.
     */
    private void go(String name) {
        RadioGroup radio = activity.findViewById(R.id.radioGroup1);
        radio.check(radio.getChildAt(1).getId());
        ((TextView) activity.findViewById(R.id.user_name)).setText(name);
        activity.findViewById(R.id.ivLetsGO).performClick();
    }

    @Test
    public void loginOnTheOlderScreenOpensSearching() {
        go("Cleo");
        // The form hides and the progress view shows as soon as the request is sent, before any
        // answer.
        assertEquals(View.GONE, activity.findViewById(R.id.userContainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stylishProgress).getVisibility());
        // The login answer leads the activity to start a service. The test waits for it, then has
        // Host run it so the flow can reach the searching screen.
        Host.runUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Host.runCallService(activity);
        Host.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SearchingActivity_sastra.class.getName(), Host.target(shadowOf(activity).getNextStartedActivity()));
        assertNotEquals("UserPass1", SharedPrefsHelper.getInstance().getQbUser().getPassword());
    }

    /**
     * Waits for the error alert, then checks that all four views are back to their form state.
     */
    private void assertFormBack() {
        Host.runUntil(() -> Host.alertTitle(activity) != null);
        assertEquals("Something went wrong!", Host.alertTitle(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.userContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.stylishProgress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_name).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivLetsGO).getVisibility());
    }

    /**
     * A login request that fails, and an update that the server answers with an error status,
     * bring the form back for another try.
     */
    @Test
    public void aFailedLoginOrUpdateBringsTheFormBack() throws Exception {
        // Stopping the server first makes the login request itself fail.
        server.stop();
        go("Cleo");
        assertFormBack();

        server = Host.startApiServer();
        // A fresh activity is built because the earlier one still has its error alert showing.
        activity = Robolectric.buildActivity(LoginActivity_sastra.class).setup().get();
        go("Cleo");
        Host.runUntil(() -> shadowOf(app).peekNextStartedService() != null);
        // Login has already succeeded here. The real server is swapped for a bare JDK HttpServer
        // on the same port with no handlers, so the update request gets a 404 error status instead
        // of a JSON answer.
        server.stop();
        HttpServer noUpdate = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Uri.parse(app.getString(R.string.api_base_url)).getPort()), 0);
        noUpdate.start();
        try {
            Host.runCallService(activity);
            assertFormBack();
        } finally {
            // The bare server is stopped in finally so the port is released even when an assertion
            // fails.
            noUpdate.stop(0);
        }
    }

    @Test
    public void itsAlertsAndMoreButtons() {
        // An empty name is rejected with an alert before any network use.
        go("");
        assertEquals("Username Requires", Host.alertTitle(activity));
        // With no active network, a new activity must refuse a valid name with the internet alert.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(LoginActivity_sastra.class).setup().get();
        go("Cleo");
        assertEquals("Internet Requires!", Host.alertTitle(activity));
        activity.findViewById(R.id.ivMore).performClick();
        assertEquals(MoreActivity_sastra.class.getName(), Host.target(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void startOpensTheLoginScreen() {
        // The static start helper only needs a context to open the login screen.
        LoginActivity_sastra.start(activity);
        assertEquals(MainLoginNewActivity_niyati.class.getName(), Host.target(shadowOf(activity).getNextStartedActivity()));
    }
}
