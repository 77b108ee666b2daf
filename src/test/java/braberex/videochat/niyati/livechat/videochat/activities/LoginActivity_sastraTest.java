package braberex.videochat.niyati.livechat.videochat.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import apiserver.ApiServer;
import braberex.videochat.niyati.livechat.Host;
import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.Screen.MainLoginNewActivity_niyati;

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
        server = Host.startApiServer();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        Host.startProviders();
        activity = Robolectric.buildActivity(LoginActivity_sastra.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void go(String name) {
        RadioGroup radio = activity.findViewById(R.id.radioGroup1);
        radio.check(radio.getChildAt(1).getId());
        ((TextView) activity.findViewById(R.id.user_name)).setText(name);
        activity.findViewById(R.id.ivLetsGO).performClick();
    }

    @Test
    public void loginOnTheOlderScreenOpensSearching() {
        go("Cleo");
        assertEquals(View.GONE, activity.findViewById(R.id.userContainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stylishProgress).getVisibility());
        Host.runUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Host.runCallService(activity);
        Host.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SearchingActivity_sastra.class.getName(), Host.target(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void itsAlertsAndMoreButtons() {
        go("");
        assertEquals("Username Requires", Host.alertTitle(activity));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(LoginActivity_sastra.class).setup().get();
        go("Cleo");
        assertEquals("Internet Requires!", Host.alertTitle(activity));
        activity.findViewById(R.id.ivMore).performClick();
        assertEquals(MoreActivity_sastra.class.getName(), Host.target(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void startOpensTheLoginScreen() {
        LoginActivity_sastra.start(activity);
        assertEquals(MainLoginNewActivity_niyati.class.getName(), Host.target(shadowOf(activity).getNextStartedActivity()));
    }
}
