/*
 * Robolectric tests of BoatActivity_sastra. It shows the coin balance stored in SecurePreferences,
 * and what it does on start and on back depends on that balance: "0" and "25" keep the screen
 * open, while "10" or no stored value closes it at once. Back with "0" restarts the app at the
 * splash, clearing the task; back with "25" only finishes.
 */
package braberex.videochat.niyati.livechat.videochat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import braberex.videochat.niyati.livechat.Host;
import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.SplashActivity_niyati;
import braberex.videochat.niyati.livechat.videochat.util.SecurePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoatActivity_sastraTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null argument leaves the coin preference unset, covering the case where no balance is
     * stored.
     */
    private BoatActivity_sastra open(String coins) {
        if (coins != null) {
            SecurePreferences.setPreference(SecurePreferences.COIN, coins, app);
        }
        return Robolectric.buildActivity(BoatActivity_sastra.class).setup().get();
    }

    @Test
    public void showsTheBalanceAndBackWithNoneRestartsAtTheSplash() {
        BoatActivity_sastra boat = open("0");
        assertEquals("0", ((TextView) boat.findViewById(R.id.tvCoins)).getText().toString());
        assertFalse(boat.isFinishing());
        boat.onBackPressed();
        Intent restart = shadowOf(boat).getNextStartedActivity();
        assertEquals(SplashActivity_niyati.class.getName(), Host.target(restart));
        // A mask test, because the restart may carry other flags besides CLEAR_TASK.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(boat.isFinishing());
    }

    @Test
    public void backWithCoinsOnlyCloses() {
        BoatActivity_sastra boat = open("25");
        boat.onBackPressed();
        assertNull(shadowOf(boat).getNextStartedActivity());
        assertTrue(boat.isFinishing());
    }

    @Test
    public void tenCoinsOrNoneStoredClosesAtOnce() {
        assertTrue(open(null).isFinishing());
        // Both cases must finish during setup, before any back press.
        assertTrue(open("10").isFinishing());
    }
}
