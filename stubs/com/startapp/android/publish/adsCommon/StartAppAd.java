/*
 * Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it lets the app's
 * calls run and shows no ad.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }

    public static void disableSplash() {
    }
}
