/*
 * Drives the four choice screens under Robolectric, each through the shared choose check, with its
 * own picture count and its neighbours on either side. A separate test covers Back on the first
 * screen, whose target depends on a static ad flag. tearDown resets that flag, so the order the
 * tests run in does not matter.
 */
package braberex.videochat.niyati.livechat.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import braberex.videochat.niyati.livechat.Host;
import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.ads.AdActivityFirst;
import braberex.videochat.niyati.livechat.ads.Zcard_Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoiceScreensTest {
    /**
     * Parallel arrays: the picture at index i owns the mark at index i, and a screen with n
     * pictures uses the first n entries.
     */
    private static final int[] PICTURES = {R.id.mainimg1, R.id.mainimg2, R.id.mainimg3, R.id.mainimg4};
    private static final int[] MARKS = {R.id.mainimg1_select, R.id.mainimg2_select, R.id.mainimg3_select, R.id.mainimg4_select};

    @Before
    public void setUp() {
        // Providers must start before any screen is built, as Android starts them before the app
        // runs.
        Host.startProviders();
    }

    @After
    public void tearDown() {
        // The flag is static and outlives a test; the Back test sets it to YES, and left unchanged
        // that would send later first-screen Backs to the ad screen.
        Zcard_Const.AD_SCREEN_VISIBLE = "";
    }

    /**
     * Continue before a choice toasts; each picture marks itself alone; Continue then opens the
     * next screen and Back the one before, in place of the one below, closing this screen.
     */
    private void choose(Class<? extends Activity> screen, int pictures, Class<?> next, Class<?> previous) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // btn_unpress is the Continue shown before a pick; it only toasts, while btn_press stays
        // hidden and no screen starts.
        activity.findViewById(R.id.btn_unpress).performClick();
        assertEquals("Please select one of The Option...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_press).getVisibility());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Picking from the last picture down means each click must also hide the mark shown before
        // it. With 3 pictures, clicking 2 and then 1 requires mark 2 to disappear. The loop ends
        // with picture 0 chosen.
        for (int picked = pictures - 1; picked >= 0; picked--) {
            activity.findViewById(PICTURES[picked]).performClick();
            for (int i = 0; i < pictures; i++) {
                assertEquals(i == picked ? View.VISIBLE : View.GONE, activity.findViewById(MARKS[i]).getVisibility());
            }
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_press).getVisibility());
        activity.findViewById(R.id.btn_press).performClick();
        // getNextStartedActivity removes the intent it returns, so the Back check below sees only
        // the intent that Back starts.
        assertEquals(next.getName(), Host.target(shadowOf(activity).getNextStartedActivity()));
        // The first screen passes null, because its Back goes home or to an ad screen, which the
        // last test covers.
        if (previous != null) {
            activity.onBackPressed();
            Intent back = shadowOf(activity).getNextStartedActivity();
            assertEquals(previous.getName(), Host.target(back));
            assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void firstScreen() {
        choose(FirstScreenActivity_niyati.class, 3, SecondScreenActivity_niyati.class, null);
    }

    @Test
    public void secondScreen() {
        choose(SecondScreenActivity_niyati.class, 3, ThirdScreenActivity_niyati.class, FirstScreenActivity_niyati.class);
    }

    @Test
    public void thirdScreen() {
        choose(ThirdScreenActivity_niyati.class, 4, FourthScreenActivity_niyati.class, SecondScreenActivity_niyati.class);
    }

    @Test
    public void fourthScreen() {
        choose(FourthScreenActivity_niyati.class, 2, MainLoginNewActivity_niyati.class, ThirdScreenActivity_niyati.class);
    }

    @Test
    public void backOnTheFirstScreenGoesHomeUnlessTheAdScreenIsOn() {
        Activity activity = Robolectric.buildActivity(FirstScreenActivity_niyati.class).setup().get();
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());

        Zcard_Const.AD_SCREEN_VISIBLE = "YES";
        activity = Robolectric.buildActivity(FirstScreenActivity_niyati.class).setup().get();
        activity.onBackPressed();
        assertEquals(AdActivityFirst.class.getName(), Host.target(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());
    }
}
