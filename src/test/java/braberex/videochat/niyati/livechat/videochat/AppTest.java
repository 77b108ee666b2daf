/*
 * Robolectric tests of the App singleton's helpers: an alert dialog that closes on OK, an update
 * dialog that opens the app's store page, a network check that needs a connected network, and data
 * clearing that keeps the lib folder and directories but deletes files.
 */
package braberex.videochat.niyati.livechat.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import braberex.videochat.niyati.livechat.Host;
import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.ads.AdActivityFirst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Taken from the singleton, so every test here uses the same App instance that Robolectric
     * created.
     */
    private final App app = App.getInstance();

    @Test
    public void showAlertShowsTitleAndMessageUntilOk() {
        Activity screen = Robolectric.buildActivity(AdActivityFirst.class).setup().get();
        app.showAlert(screen, "Username Requires", "Please enter username");
        assertEquals("Username Requires", Host.alertTitle(screen));
        assertEquals("Please enter username", ((TextView) screen.findViewById(R.id.tvContent)).getText().toString());
        screen.findViewById(R.id.btnDialog).performClick();
        // The dialog closes asynchronously after the click, so the test waits until no alert title
        // remains.
        Host.runUntil(() -> Host.alertTitle(screen) == null);
    }

    @Test
    public void updateNowOpensTheStorePage() {
        Activity screen = Robolectric.buildActivity(AdActivityFirst.class).setup().get();
        app.showAlertUpdateNow(screen, "Update", "A new version is out");
        assertEquals("Update", Host.alertTitle(screen));
        screen.findViewById(R.id.btnDialogUpdate).performClick();
        assertEquals("market://details?id=braberex.videochat.niyati.livechat",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void networkCountsOnlyWhenConnected() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network is connected, so the check passes before any
        // change.
        assertTrue(app.isNetworkAvailable());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(app.isNetworkAvailable());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(app.isNetworkAvailable());
    }

    @Test
    public void clearingDataKeepsLibAndFoldersAndDeletesFiles() throws IOException {
        // The parent of the cache dir is the app's data dir, so the files below are placed where
        // clearApplicationData looks.
        File data = new File(app.getCacheDir().getParent());
        File lib = touch(new File(data, "lib/libchat.so"));
        File saved = touch(new File(data, "files/nested/user.txt"));
        File cached = touch(new File(app.getCacheDir(), "picture.png"));
        app.clearApplicationData();
        assertTrue(lib.exists());
        assertFalse(saved.exists());
        assertFalse(cached.exists());
        // Only files go; the now-empty nested folder must still exist.
        assertTrue(saved.getParentFile().isDirectory());
        // The cast selects the File overload; for null it must report true.
        assertTrue(App.deleteFile((File) null));
    }

    /**
     * Creates any missing parent folders and an empty file, so the test controls exactly what
     * exists before clearing.
     */
    private static File touch(File file) throws IOException {
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        return file;
    }
}
