/*
 * Stores string values by key, and the signed-in chat user, in the preferences file named qb,
 * reached through one lazily made instance. Each call reopens the file through the App instance,
 * so App must exist before any read or write. The user is written as separate keys and rebuilt
 * field by field, and only the login key decides whether a user is saved.
 */
package braberex.videochat.niyati.livechat.videochat.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.users.model.QBUser;

import braberex.videochat.niyati.livechat.videochat.App;

import java.util.Arrays;

/**
 * Keyed values and the signed-in chat user, kept in one preferences file of the app.
 */
public class SharedPrefsHelper {
    /**
     * Public so other code can open the same file; UsersUtils clears the whole file, which drops
     * the user and every keyed value at once.
     */
    public static final String SHARED_PREFS_NAME = "qb";

    private static final String QB_USER_ID = "qb_user_id";
    private static final String QB_USER_LOGIN = "qb_user_login";
    private static final String QB_USER_PASSWORD = "qb_user_password";
    private static final String QB_USER_FULL_NAME = "qb_user_full_name";
    private static final String QB_USER_TAGS = "qb_user_tags";

    private static SharedPrefsHelper instance;

    public static synchronized SharedPrefsHelper getInstance() {
        if (instance == null) {
            instance = new SharedPrefsHelper();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public String get(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * The edit is applied asynchronously but reads see it at once. Tags are joined with commas, so
     * the tags a and b are stored as "a,b".
     */
    public void saveQbUser(QBUser qbUser) {
        getPreferences().edit()
                .putInt(QB_USER_ID, qbUser.getId())
                .putString(QB_USER_LOGIN, qbUser.getLogin())
                .putString(QB_USER_PASSWORD, qbUser.getPassword())
                .putString(QB_USER_FULL_NAME, qbUser.getFullName())
                .putString(QB_USER_TAGS, TextUtils.join(",", qbUser.getTags()))
                .apply();
    }

    /**
     * Returns null when no user is saved.
     */
    public QBUser getQbUser() {
        SharedPreferences preferences = getPreferences();
        if (!preferences.contains(QB_USER_LOGIN)) {
            return null;
        }
        QBUser user = new QBUser();
        // A missing id reads back as 0.
        user.setId(preferences.getInt(QB_USER_ID, 0));
        user.setLogin(preferences.getString(QB_USER_LOGIN, null));
        user.setPassword(preferences.getString(QB_USER_PASSWORD, null));
        user.setFullName(preferences.getString(QB_USER_FULL_NAME, null));
        StringifyArrayList<String> tags = new StringifyArrayList<>();
        // The stored "a,b" splits into the tags a and b; an empty stored string gives no tags,
        // since TextUtils.split returns an empty array for empty text.
        tags.addAll(Arrays.asList(TextUtils.split(preferences.getString(QB_USER_TAGS, ""), ",")));
        user.setTags(tags);
        return user;
    }
}
