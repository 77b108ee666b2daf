/*
 * Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it lets the app's
 * calls run and shows no ad.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
