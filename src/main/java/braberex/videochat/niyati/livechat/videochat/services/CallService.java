/*
 * Runs one chat login in the background and reports the outcome to the code that started it. start
 * packs the user and a PendingIntent into the intent. onStartCommand unpacks them and calls the
 * chat login, whose callback passes a success flag and any error message to sendResult, which
 * fires the PendingIntent and then stops the service.
 */
package braberex.videochat.niyati.livechat.videochat.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

/**
 * Logs the user in to chat and answers the screen that started it through its PendingIntent.
 */
public class CallService extends Service {
    private static final String TAG = CallService.class.getSimpleName();
    private static final String EXTRA_QB_USER = "qb_user";
    private static final String EXTRA_PENDING_INTENT = "pending_Intent";
    /**
     * The result code that the caller's onActivityResult receives; the test host delivers its
     * answer with 1002 as well.
     */
    private static final int EXTRA_LOGIN_RESULT_CODE = 1002;

    public static void start(Context context, QBUser qbUser, PendingIntent pendingIntent) {
        Intent intent = new Intent(context, CallService.class);
        intent.putExtra(EXTRA_QB_USER, qbUser);
        intent.putExtra(EXTRA_PENDING_INTENT, pendingIntent);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        QBUser qbUser = (QBUser) intent.getSerializableExtra(EXTRA_QB_USER);
        final PendingIntent pendingIntent = intent.getParcelableExtra(EXTRA_PENDING_INTENT);
        QBChatService.getInstance().login(qbUser, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle params) {
                sendResult(pendingIntent, true, null);
            }

            @Override
            public void onError(QBResponseException e) {
                sendResult(pendingIntent, false, e.getMessage());
            }
        });
        // START_NOT_STICKY keeps the system from restarting the service after it is killed, so the
        // service does not get a restart with a null intent.
        return START_NOT_STICKY;
    }

    /**
     * On success the error message extra is null. If the PendingIntent was cancelled, send throws
     * CanceledException, which is only logged; stopSelf runs on both paths.
     */
    private void sendResult(PendingIntent pendingIntent, boolean isLoginSuccess, String errorMessage) {
        Intent result = new Intent();
        result.putExtra("login_result", isLoginSuccess);
        result.putExtra("login_error_message", errorMessage);
        try {
            pendingIntent.send(this, EXTRA_LOGIN_RESULT_CODE, result);
        } catch (PendingIntent.CanceledException e) {
            Log.e(TAG, "The login screen is gone", e);
        }
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
