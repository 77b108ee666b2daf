/*
 * Holds the process-wide application object and the helpers the activities reach through the
 * static getInstance(). onCreate records the instance and builds the reward ad model; later calls
 * lazily create one shared request executor. Activities register themselves in the public activity
 * fields while they are alive, and BoatActivity_sastra clears its own entry in onDestroy. Other
 * helpers show centered DialogPlus alerts, check connectivity and recursively delete the app's
 * private data.
 */
package braberex.videochat.niyati.livechat.videochat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.videochat.activities.BoatActivity_sastra;
import braberex.videochat.niyati.livechat.videochat.activities.CallActivity_sastra;
import braberex.videochat.niyati.livechat.videochat.activities.SearchingActivity_sastra;
import braberex.videochat.niyati.livechat.videochat.core.CoreApp;
import braberex.videochat.niyati.livechat.videochat.pojo.login.video.Data;
import braberex.videochat.niyati.livechat.videochat.util.QBResRequestExecutor;
import braberex.videochat.niyati.livechat.videochat.util.RewardAdMobModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class App extends CoreApp {
    /**
     * Set only in onCreate via initApplication, so getInstance() returns null if called before the
     * application has been created.
     */
    private static App instance;
    public BoatActivity_sastra boatActivity = null;
    public CallActivity_sastra callActivity = null;
    public boolean isAppInited = false;
    /**
     * Starts empty and is never replaced by this class, so readers always see the same list
     * object.
     */
    public List<Data> mainBoatVideoses = new ArrayList<>();
    public SearchingActivity_sastra opponentsActivity = null;
    private QBResRequestExecutor qbResRequestExecutor;
    public RewardAdMobModel rewardAdMobModel;

    /**
     * Closes the plain alert only when the tapped view is btnDialog; taps on other views in the
     * layout leave it open.
     */
    class DismissOnClickListener implements OnClickListener {
        public void onClick(DialogPlus dialog, View v) {
            if (v.getId() == R.id.btnDialog) {
                dialog.dismiss();
            }
        }
    }

    public static App getInstance() {
        return instance;
    }

    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        initApplication();
        this.rewardAdMobModel = new RewardAdMobModel(getApplicationContext());
    }

    private void initApplication() {
        instance = this;
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an executor;
     * every caller, including each BaseActivity_sastra, shares the one instance.
     */
    public synchronized QBResRequestExecutor getQbResRequestExecutor() {
        if (this.qbResRequestExecutor == null) {
            this.qbResRequestExecutor = new QBResRequestExecutor();
        }
        return this.qbResRequestExecutor;
    }

    public void onTrimMemory(int level) {
        // Cleared at every trim level, not just severe ones, so any memory callback marks the app
        // as needing re-initialisation.
        this.isAppInited = false;
        super.onTrimMemory(level);
    }

    public void showAlert(Context context, String title, String msg) {
        // Cancelable, so Back or an outside tap also closes it besides the button handled by
        // DismissOnClickListener.
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.alert_dialog)).setGravity(Gravity.CENTER).setOnClickListener(new DismissOnClickListener()).setCancelable(true).create();
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tvContent)).setText(msg);
        ((TextView) dialog.findViewById(R.id.dialogtitle)).setText(title);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A missing active network and one that exists but is not connected both count as
        // unavailable.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return false;
        }
        return true;
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void clearApplicationData() {
        // The parent of the cache directory is the app's data directory, so this walks every
        // top-level entry there, such as cache, files and shared_prefs, except "lib".
        File cacheDirectory = new File(getCacheDir().getParent());
        if (cacheDirectory.exists()) {
            for (String s : cacheDirectory.list()) {
                if (!s.equals("lib")) {
                    deleteFile(new File(cacheDirectory, s));
                }
            }
        }
    }

    /**
     * Recurses depth first: a file is deleted directly, while a directory has each child deleted
     * and returns false if any child failed, leaving the directory entry itself in place; a null
     * file counts as success.
     */
    public static boolean deleteFile(File file) {
        boolean deletedAll = true;
        if (file == null) {
            return true;
        }
        if (file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteFile(new File(file, child))) {
                    deletedAll = false;
                }
            }
        } else {
            deletedAll = file.delete();
        }
        return deletedAll;
    }

    public void showAlertUpdateNow(Context context, String title, String msg) {
        // Built with setCancelable(false), so Back and outside taps do nothing and only
        // btnDialogUpdate closes it.
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.alert_dialog_update_app)).setGravity(Gravity.CENTER).setOnClickListener(new OnClickListener() {
            public void onClick(DialogPlus dialog, View v) {
                if (v.getId() == R.id.btnDialogUpdate) {
                    dialog.dismiss();
                    // Opens this package's store listing through the market scheme; the catch
                    // below retries with the web URL when no app can handle that scheme.
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + App.this.getPackageName()));
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        context.startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        // No Play Store app installed, fall back to the web page
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + App.this.getPackageName())));
                    }
                }
            }
        }).setCancelable(false).create();
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tvContent)).setText(msg);
        ((TextView) dialog.findViewById(R.id.dialogtitle)).setText(title);
    }
}
