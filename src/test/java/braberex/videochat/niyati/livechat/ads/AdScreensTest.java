/*
 * Robolectric tests of the ad-related screens: the privacy-policy web view and its back handling,
 * the in-house interstitial with and without ad data, and the titles of several screens.
 * Zcard_Const and Ads_MoreApps hold static state that lives across tests in the same run. tearDown
 * resets the fields these tests change, and setUp calls Host.startProviders before each one.
 */
package braberex.videochat.niyati.livechat.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebView;

import braberex.videochat.niyati.livechat.Host;
import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.videochat.activities.MoreActivity_sastra;
import braberex.videochat.niyati.livechat.videochat.activities.SearchingActivity_sastra;
import braberex.videochat.niyati.livechat.videochat.activities.SettingsActivity_sastra;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    @Before
    public void setUp() {
        Host.startProviders();
    }

    @After
    public void tearDown() {
        Zcard_Const.AD_SCREEN_VISIBLE = "";
        Zcard_Const.local_intertial = false;
        Ads_MoreApps.setArrAdDataInterstitial(new ArrayList<>());
    }

    @Test
    public void privacyPolicyLoadsBehindAWaitAndBackLeavesOnlyForTheAdScreen() {
        ActivityPrivacyPolicy policy = Robolectric.buildActivity(ActivityPrivacyPolicy.class).setup().get();
        WebView webview = policy.findViewById(R.id.webview);
        assertEquals(Zcard_Const.PRIVACY_POLICY, shadowOf(webview).getLastLoadedUrl());
        // The wait dialog is the latest dialog shown during setup, so it can be fetched and cast
        // here.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("Please Wait...", shadowOf(wait).getTitle().toString());

        // With AD_SCREEN_VISIBLE empty, back is ignored: nothing is started and the screen stays
        // open.
        policy.onBackPressed();
        assertNull(shadowOf(policy).getNextStartedActivity());
        assertFalse(policy.isFinishing());

        // Only once the flag reads "YES" does back go to AdActivityFirst and finish.
        Zcard_Const.AD_SCREEN_VISIBLE = "YES";
        policy.onBackPressed();
        assertEquals(AdActivityFirst.class.getName(), Host.target(shadowOf(policy).getNextStartedActivity()));
        assertTrue(policy.isFinishing());
    }

    @Test
    public void houseInterstitialWithoutAnAdToastsAndClosesToAdActivityClose() {
        // No ad list is supplied here, so the screen shows the loading toast instead of an ad.
        Local_Interstitial ad = Robolectric.buildActivity(Local_Interstitial.class).setup().get();
        assertEquals("Ads is loading", ShadowToast.getTextOfLatestToast());
        ad.findViewById(R.id.close).performClick();
        Intent close = shadowOf(ad).getNextStartedActivity();
        assertEquals(AdActivityClose.class.getName(), Host.target(close));
        // This is an exact comparison, so the close intent must carry FLAG_ACTIVITY_CLEAR_TOP and
        // no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, close.getFlags());
        ad.onBackPressed();
        assertEquals(AdActivityClose.class.getName(), Host.target(shadowOf(ad).getNextStartedActivity()));
    }

    @Test
    public void houseInterstitialShowsEntryZeroAndATapOpensItsStorePage() {
        ArrayList<Ads_MoreApps> apps = new ArrayList<>();
        // Two entries are set up so the test can show that only entry zero is displayed. Icon URLs
        // point at loopback, so no outside host is contacted.
        for (String name : new String[]{"com.example.first", "com.example.second"}) {
            Ads_MoreApps app = new Ads_MoreApps();
            app.setPackage_name(name);
            app.setApp_icon("http://127.0.0.1:9/" + name + ".png");
            apps.add(app);
        }
        Ads_MoreApps.setArrAdDataInterstitial(apps);
        // Without this flag the interstitial takes the no-ad path tested above.
        Zcard_Const.local_intertial = true;
        Local_Interstitial ad = Robolectric.buildActivity(Local_Interstitial.class).setup().get();
        ad.findViewById(R.id.imgad).performClick();
        // A tap on the image builds a market details URI from entry zero's package name.
        assertEquals("market://details?id=com.example.first", shadowOf(ad).getNextStartedActivity().getDataString());
    }

    @Test
    public void screensTheCodeOpensShowTheirTitles() {
        // Each row pairs a screen class with the string resource its title must show.
        Object[][] screens = {
                {AdActivityFirst.class, R.string.title_ad_first},
                {AdActivityClose.class, R.string.title_ad_close},
                {SettingsActivity_sastra.class, R.string.title_settings},
                {MoreActivity_sastra.class, R.string.title_more},
                {SearchingActivity_sastra.class, R.string.title_searching}};
        for (Object[] screen : screens) {
            // asSubclass turns the Object cell into a Class that buildActivity accepts; a row
            // holding a non-Activity class would throw ClassCastException here.
            Activity activity = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup().get();
            assertTrue(Host.texts(activity).contains(activity.getString((Integer) screen[1])));
        }
    }
}
