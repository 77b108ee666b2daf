/*
 * Stand-in for the QuickBlox chat SDK, a sign-in and chat service that is not rebuilt here.
 * Users are kept in memory for the process; answers come back on the main thread.
 */
package com.quickblox.users;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.users.model.QBUser;

import java.util.HashMap;
import java.util.Map;

public class QBUsers {
    private static final Map<String, QBUser> USERS = new HashMap<>();

    /**
     * Fails with 422 when the login is taken.
     */
    public static void signUp(QBUser user, QBEntityCallback<QBUser> callback) {
        QBUser saved;
        synchronized (USERS) {
            if (USERS.containsKey(user.getLogin())) {
                answer(callback, null, new QBResponseException(422, "login has already been taken"));
                return;
            }
            saved = copy(user);
            saved.setId(USERS.size() + 1);
            USERS.put(saved.getLogin(), saved);
        }
        answer(callback, copy(saved), null);
    }

    /**
     * Fails with 401 for an unknown login or a wrong password.
     */
    public static void signIn(QBUser user, QBEntityCallback<QBUser> callback) {
        QBUser saved;
        synchronized (USERS) {
            saved = USERS.get(user.getLogin());
        }
        if (saved == null || !saved.getPassword().equals(user.getPassword())) {
            answer(callback, null, new QBResponseException(401, "Unauthorized"));
        } else {
            answer(callback, copy(saved), null);
        }
    }

    private static QBUser copy(QBUser user) {
        QBUser copy = new QBUser();
        copy.setId(user.getId());
        copy.setLogin(user.getLogin());
        copy.setPassword(user.getPassword());
        copy.setFullName(user.getFullName());
        StringifyArrayList<String> tags = new StringifyArrayList<>();
        if (user.getTags() != null) {
            tags.addAll(user.getTags());
        }
        copy.setTags(tags);
        return copy;
    }

    private static void answer(final QBEntityCallback<QBUser> callback, final QBUser result, final QBResponseException error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(result, new Bundle());
                } else {
                    callback.onError(error);
                }
            }
        });
    }
}
