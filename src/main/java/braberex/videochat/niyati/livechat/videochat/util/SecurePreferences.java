/*
 * Reads and writes the app's own values in a preferences file named secure_prefs, separate from
 * the qb file, so clearing qb leaves these values in place. Each call reopens the file from the
 * given context, and edits are applied asynchronously. The public constants are the keys that
 * callers pass in.
 */
package braberex.videochat.niyati.livechat.videochat.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings (login state, coins, busy flag), kept in its private preferences.
 */
public class SecurePreferences {
    public static final String BUSY = "busy";
    public static final String COIN = "coin";
    public static final String USER_ID = "user_id";
    public static final String IS_LOGIN = "is_login";
    public static final String ANDROID_ID = "android_id";

    private static final String PREFS_NAME = "secure_prefs";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setPreference(String key, String value, Context context) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getPreference(String key, String defValue, Context context) {
        return getPreferences(context).getString(key, defValue);
    }

    /**
     * A key must be read back with the type it was written with; SharedPreferences throws
     * ClassCastException otherwise.
     */
    public static void setPreferenceBoolean(String key, boolean value, Context context) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setPreferenceInt(String key, int value, Context context) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getPreferenceInt(String key, int defValue, Context context) {
        return getPreferences(context).getInt(key, defValue);
    }
}
