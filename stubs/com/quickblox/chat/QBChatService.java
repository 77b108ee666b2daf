/*
 * Stand-in for the QuickBlox chat SDK, a sign-in and chat service that is not rebuilt here.
 * Chat login checks the user's login and password against the signed-up users.
 */
package com.quickblox.chat;

import android.os.Bundle;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

public class QBChatService {
    private static final QBChatService INSTANCE = new QBChatService();

    public static QBChatService getInstance() {
        return INSTANCE;
    }

    /**
     * Checks sign-in only; real QuickBlox also opens XMPP chat.
     */
    public void login(QBUser user, final QBEntityCallback<Void> callback) {
        QBUsers.signIn(user, new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(QBUser result, Bundle params) {
                callback.onSuccess(null, params);
            }

            @Override
            public void onError(QBResponseException e) {
                callback.onError(e);
            }
        });
    }
}
