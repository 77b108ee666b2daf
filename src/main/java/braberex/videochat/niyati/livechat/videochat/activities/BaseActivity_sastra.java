/*
 * Base activity that wires each screen to the shared request executor, the shared-preferences
 * singleton and a Google Play services helper as soon as it is created. It also manages one lazily
 * built progress dialog that blocks touches and Back until the subclass hides it.
 */
package braberex.videochat.niyati.livechat.videochat.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import braberex.videochat.niyati.livechat.videochat.App;
import braberex.videochat.niyati.livechat.videochat.core.gcm.GooglePlayServicesHelper;
import braberex.videochat.niyati.livechat.videochat.core.ui.activity.CoreBaseActivity;
import braberex.videochat.niyati.livechat.videochat.core.utils.SharedPrefsHelper;
import braberex.videochat.niyati.livechat.videochat.util.QBResRequestExecutor;

public abstract class BaseActivity_sastra extends CoreBaseActivity {
    protected GooglePlayServicesHelper googlePlayServicesHelper;
    private ProgressDialog progressDialog;
    protected QBResRequestExecutor requestExecutor;
    SharedPrefsHelper sharedPrefsHelper;

    // Consumes the back key so the progress dialog cannot be dismissed
    class BackKeyListener implements DialogInterface.OnKeyListener {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true consumes Back, so it cannot close the dialog.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        }
    }

    /**
     * Subclasses return the view that snackbars should attach to.
     */
    protected abstract View getSnackbarAnchorView();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched from App rather than constructed, so all activities share one executor; this
        // needs App.onCreate to have run first.
        this.requestExecutor = App.getInstance().getQbResRequestExecutor();
        this.sharedPrefsHelper = SharedPrefsHelper.getInstance();
        this.googlePlayServicesHelper = new GooglePlayServicesHelper();
    }

    public void initDefaultActionBar() {
        this.sharedPrefsHelper.get("current_room_name", "");
        if (this.sharedPrefsHelper.getQbUser() != null) {
            this.sharedPrefsHelper.getQbUser().getFullName();
        }
    }

    void showProgressDialog(int messageId) {
        // The dialog is built once and then reused, so repeated calls only swap the message and
        // show it again.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setIndeterminate(true);
            // Together with the outside-touch setting and BackKeyListener, this leaves
            // hideProgressDialog as the only way to close it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setOnKeyListener(new BackKeyListener());
        }
        this.progressDialog.setMessage(getString(messageId));
        this.progressDialog.show();
    }

    void hideProgressDialog() {
        // Safe to call before any progress was shown, since nothing has been created yet.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }
}
