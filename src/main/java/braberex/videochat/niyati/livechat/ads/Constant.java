/*
 * Static helpers that store two integer settings in their own SharedPreferences files and pick ad
 * unit ids at random from Zcard_Const. Each picker builds a two-element list from the current
 * Zcard_Const values, so its result reflects whatever the splash fetch has written at call time.
 */
package braberex.videochat.niyati.livechat.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Constant {

    public static AdLoader.Builder builder;

    /**
     * Separate preference files, so both settings can use the inner key "value" without clashing.
     */
    private static final String PERMISSION = "permission_key";
    private static final String PRIVACYPOLOCY = "setapi_key";

    /**
     * apply writes to disk in the background, but the new value is readable through
     * getprivacypolocy in this process right away.
     */
    public static void setprivacypolocy(Context mContext, int position) {
        SharedPreferences preferences = mContext.getSharedPreferences(PRIVACYPOLOCY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("value", position);
        editor.apply();
    }

    /**
     * Returns 0 when nothing was stored or reading throws, so callers cannot tell "never set" from
     * a stored 0.
     */
    public static int getprivacypolocy(Context mContext) {
        try {
            SharedPreferences preferences = mContext.getSharedPreferences(PRIVACYPOLOCY, Context.MODE_PRIVATE);
            return preferences.getInt("value", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setPermission(Context mContext,int position){
        SharedPreferences preferences = mContext.getSharedPreferences(PERMISSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("value", position);
        editor.apply();
    }

    public static int getPermission(Context mContext){
        try {
            SharedPreferences preferences = mContext.getSharedPreferences(PERMISSION, Context.MODE_PRIVATE);
            return preferences.getInt("value",0);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Picks either id with equal chance: nextInt(2) yields 0 or 1, and for example 1 returns
     * FB_NATIVE_PUB_ID2.
     */
    public static String fb_native(){
        List<String> ids = new ArrayList<String>();
        ids.add(Zcard_Const.FB_NATIVE_PUB_ID1);
        ids.add(Zcard_Const.FB_NATIVE_PUB_ID2);
        Random generator = new Random();
        return ids.get(generator.nextInt(ids.size()));
    }

    /**
     * Same even pick between the two AdMob native ids.
     */
    public static String admob_native(){
        List<String> ids = new ArrayList<String>();
        ids.add(Zcard_Const.ADMOB_NATIVE_PUB_ID1);
        ids.add(Zcard_Const.ADMOB_NATIVE_PUB_ID2);
        Random generator = new Random();
        return ids.get(generator.nextInt(ids.size()));
    }

    /**
     * Used by the splash screen for its Facebook interstitial, possibly before the config fetch
     * has filled these two ids.
     */
    public static String fb_interetial(){
        List<String> ids = new ArrayList<String>();
        ids.add(Zcard_Const.FB_INTRESTITIAL_AD_PUB_ID1);
        ids.add(Zcard_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        Random generator = new Random();
        return ids.get(generator.nextInt(ids.size()));
    }

    /**
     * Same even pick between the two AdMob interstitial ids.
     */
    public static String admob_interetial(){
        List<String> ids = new ArrayList<String>();
        ids.add(Zcard_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1);
        ids.add(Zcard_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
        Random generator = new Random();
        return ids.get(generator.nextInt(ids.size()));
    }
}
