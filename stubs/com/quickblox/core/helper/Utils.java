/*
 * Stand-in for the QuickBlox chat SDK, a sign-in and chat service that is not rebuilt here.
 */
package com.quickblox.core.helper;

import android.content.Context;
import android.provider.Settings;

public class Utils {

    public static String generateDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
