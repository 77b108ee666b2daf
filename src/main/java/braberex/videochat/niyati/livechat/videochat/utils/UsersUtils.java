package braberex.videochat.niyati.livechat.videochat.utils;

import android.content.Context;

import braberex.videochat.niyati.livechat.videochat.core.utils.SharedPrefsHelper;

public class UsersUtils {

    /**
     * Drops what the logins saved: the chat user and the room name.
     */
    public static void removeUserData(Context context) {
        // Clears the whole SharedPrefsHelper file, not just its user keys. SecurePreferences
        // values stay.
        context.getSharedPreferences(SharedPrefsHelper.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
