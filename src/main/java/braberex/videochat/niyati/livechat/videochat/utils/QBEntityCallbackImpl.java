package braberex.videochat.niyati.livechat.videochat.utils;

import android.os.Bundle;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

/**
 * A callback that does nothing, for callers to override what they need.
 */
public class QBEntityCallbackImpl<T> implements QBEntityCallback<T> {

    /**
     * Errors passed here are dropped unless a subclass overrides onError.
     */
    @Override
    public void onSuccess(T result, Bundle params) {
    }

    @Override
    public void onError(QBResponseException e) {
    }
}
