/*
 * Stand-in for the QuickBlox chat SDK, a sign-in and chat service that is not rebuilt here.
 */
package com.quickblox.core;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

public interface QBEntityCallback<T> {

    void onSuccess(T result, Bundle params);

    void onError(QBResponseException e);
}
