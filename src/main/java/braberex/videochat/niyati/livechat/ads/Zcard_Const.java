/*
 * Process-wide mutable ad settings. The blank id fields and AD_SCREEN_VISIBLE are filled by
 * Ads_SplashActivity's config fetch when it reports success. Until then they keep these initial
 * values, which return on every new process start.
 */
package braberex.videochat.niyati.livechat.ads;

public class Zcard_Const {

    public static String HOST_URL = "http://adservice.example/prank_adservice/";
    /**
     * Gates the loading of both splash interstitials.
     */
    public static boolean is_Ads_Active = true;

    public static String START_APP_ID ="";
    public static String FB_INTRESTITIAL_AD_PUB_ID1="";
    public static String FB_INTRESTITIAL_AD_PUB_ID2="";
    public static String FB_NATIVE_PUB_ID1 ="";
    public static String FB_NATIVE_PUB_ID2 ="";
    public static String FB_BANNER_PUB_ID= "";



    public static String ADMOB_BANNER_PUB_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID1 = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID_1";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID2 = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID_2";
    public static String ADMOB_NATIVE_PUB_ID1 = "YOUR_ADMOB_NATIVE_AD_UNIT_ID_1";
    public static String ADMOB_NATIVE_PUB_ID2 = "YOUR_ADMOB_NATIVE_AD_UNIT_ID_2";
    public static String REWARD_VIDEO = "";

    /**
     * Screens route to AdActivityFirst only when this equals "YES" exactly, case included.
     */
    public static String AD_SCREEN_VISIBLE = "";

    /**
     * Local_Interstitial shows its house ad only when this is true.
     */
    public static boolean local_intertial = false;


    public static String PRIVACY_POLICY = "https://policy.example/2019/12/privacy-policy.html";



}
