/*
 * Robolectric tests of Constant: its two int settings, stored through the Application, start at
 * zero and do not overwrite each other, and fb_interetial picks between the two interstitial ids
 * held in Zcard_Const.
 */
package braberex.videochat.niyati.livechat.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstantTest {

    @After
    public void tearDown() {
        // The ids are statics, so they are cleared to keep the values set below out of other
        // tests.
        Zcard_Const.FB_INTRESTITIAL_AD_PUB_ID1 = "";
        Zcard_Const.FB_INTRESTITIAL_AD_PUB_ID2 = "";
    }

    @Test
    public void theTwoIntSettingsStartAtZeroAndAreKeptApart() {
        Application app = RuntimeEnvironment.getApplication();
        // Zero is expected only because each Robolectric test starts with fresh app storage.
        assertEquals(0, Constant.getPermission(app));
        assertEquals(0, Constant.getprivacypolocy(app));
        Constant.setPermission(app, 3);
        Constant.setprivacypolocy(app, 5);
        assertEquals(3, Constant.getPermission(app));
        assertEquals(5, Constant.getprivacypolocy(app));
    }

    @Test
    public void anInterstitialIdIsChosenFromBothAtRandom() {
        Zcard_Const.FB_INTRESTITIAL_AD_PUB_ID1 = "first";
        Zcard_Const.FB_INTRESTITIAL_AD_PUB_ID2 = "second";
        Set<String> chosen = new HashSet<>();
        // With 200 draws, if each id had even odds, the chance that one never appears is 2 ×
        // 0.5^200, far too small to cause a false failure.
        for (int i = 0; i < 200; i++) {
            chosen.add(Constant.fb_interetial());
        }
        assertEquals(new HashSet<>(Arrays.asList("first", "second")), chosen);
    }
}
