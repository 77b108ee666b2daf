/*
 * Login screen of the video chat app: the user picks a gender and a nickname, then the go button
 * runs a chain of asynchronous sign-in steps while a number counts up on screen. The chain is a
 * REST login keyed by the device ANDROID_ID, then QuickBlox sign-up (or sign-in when the account
 * exists), then CallService's chat login, whose outcome returns through onActivityResult. After
 * that come a second QuickBlox sign-in, a REST update and finally the searching screen. The
 * settings, more and go buttons may first show an AdMob or Facebook interstitial; the shared field
 * googleadd_id tells each ad's close callback which of the three actions to resume. Any failed
 * step restores the entry form and shows an alert, and three timers keep three horizontal strips
 * scrolling back and forth until onDestroy.
 */
package braberex.videochat.niyati.livechat.Screen;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.users.model.QBUser;
import com.startapp.android.publish.adsCommon.StartAppAd;

import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.ads.Constant;
import braberex.videochat.niyati.livechat.ads.Zcard_Const;
import braberex.videochat.niyati.livechat.videochat.App;
import braberex.videochat.niyati.livechat.videochat.activities.BaseActivity_sastra;
import braberex.videochat.niyati.livechat.videochat.activities.MoreActivity_sastra;
import braberex.videochat.niyati.livechat.videochat.activities.SearchingActivity_sastra;
import braberex.videochat.niyati.livechat.videochat.activities.SettingsActivity_sastra;
import braberex.videochat.niyati.livechat.videochat.core.utils.KeyboardUtils;
import braberex.videochat.niyati.livechat.videochat.core.utils.SharedPrefsHelper;
import braberex.videochat.niyati.livechat.videochat.pojo.login.MainLogin;
import braberex.videochat.niyati.livechat.videochat.retrofit.ApiClient;
import braberex.videochat.niyati.livechat.videochat.retrofit.ApiInterface;
import braberex.videochat.niyati.livechat.videochat.services.CallService;
import braberex.videochat.niyati.livechat.videochat.util.EditTextOpenSans;
import braberex.videochat.niyati.livechat.videochat.util.SecurePreferences;
import braberex.videochat.niyati.livechat.videochat.utils.QBEntityCallbackImpl;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * requestExecutor, which performs the QuickBlox sign-up and sign-in calls, is not declared here
 * and so comes from BaseActivity_sastra.
 */
public class MainLoginNewActivity_niyati extends BaseActivity_sastra {
    private Animation startAnimation;
    private EditTextOpenSans user_name;
    private TextView mTextsearch, txt;
    private RelativeLayout mainline;
    InterstitialAd interstitialAd;
    int ad_sr;
    /**
     * Overlay shown during the two-second wait before an interstitial; each branch of that wait
     * hides it again.
     */
    RelativeLayout loader;
    private HorizontalScrollView horizontalScrollView, horizontalScrollView2, horizontalScrollView3;
    LinearLayout userContainer;
    private EditTextOpenSans userNameEditText;
    /**
     * Chat user that loginToChat hands to CallService and that onActivityResult reads back, so it
     * is set before the service's 1002 result can arrive.
     */
    private QBUser userForSave;

    /**
     * AdMob interstitial; where both networks have an ad ready, this one is shown before the
     * Facebook one.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Sent to the login API: 1 for the first radio option, 0 for the second, and 1 until the user
     * chooses.
     */
    int gender = 1;
    /**
     * Device ANDROID_ID, used as the identity in both REST calls and appended to the derived
     * QuickBlox password.
     */
    private String android_id;
    int adcount = 0;
    ImageView ivLetsGO, ivMore, ivsetting, logindemoimg;
    /**
     * Pending action for an interstitial's close callback: 0 opens settings, 1 opens the more
     * screen, 2 starts login; each click handler writes it before any ad can show.
     */
    private int googleadd_id;
    /**
     * random is the value the counter climbs toward (3467 to 3929 inclusive) and random1 is the
     * amount added per tick (12 to 30 inclusive).
     */
    private int random, random1;
    /**
     * Created with the activity on the main thread, so the RptUpdater ticks posted here run there
     * and may touch views; onDestroy clears all its messages.
     */
    private Handler repeatUpdateHandler = new Handler();
    private Timer timer, timer2, timer3;

    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;
    /**
     * Milliseconds between counter ticks. Because it is static, the tier that increment last set
     * carries over to any later instance of this screen.
     */
    private static long REP_DELAY = 100;
    /**
     * Counter shown in the search text; it starts at 0 and only ever grows.
     */
    private int mValue;
    /**
     * Per-strip direction flags: true means the strip is moving left toward its start, false means
     * right toward its end.
     */
    private boolean scrollingLeft = false, scrollingLeft2 = false, scrollingLeft3 = false;
    private boolean scrollingright = true;
    private AdView mAdView;
    private ImageView btn_unpress;

    /**
     * Loads the next AdMob interstitial; it is called once at setup and again after every close,
     * so an ad can be ready for the next click.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login_new_niyati);
        // Fullscreen is set after the content view, hiding the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle params = new Bundle();
         // The banner ad is requested unconditionally, unlike the interstitials, which are gated
         // on is_Ads_Active.
         mAdView = findViewById(R.id.adView);
         AdRequest adRequest = new AdRequest.Builder().build();
         mAdView.loadAd(adRequest);

        btn_unpress = findViewById(R.id.btn_unpress);
        // Placeholder button that only shows a hint toast; the radio handler hides it once a
        // gender is chosen, revealing the real go button.
        btn_unpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MainLoginNewActivity_niyati.this, "Please select Male Or Female First..", Toast.LENGTH_SHORT).show();
            }
        });

        params.putString("item_id", "1");
        params.putString("value", "FIRST_SCREEN_OPENED");
        mTextsearch = findViewById(R.id.searchtxt);
        mainline = findViewById(R.id.mainline);
        txt = findViewById(R.id.txt);
        // Must run before anything below uses userNameEditText, because the radio handler and both
        // ad close callbacks dereference it.
        initUI();
        userContainer = findViewById(R.id.userContainer);
        ivLetsGO = findViewById(R.id.btn_login);
        ivLetsGO.setOnClickListener(new LetsGoClickListener());
        logindemoimg = findViewById(R.id.logindemoimg);
        // ANDROID_ID is read once and cached both in the field and in SecurePreferences.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        SecurePreferences.setPreference(SecurePreferences.ANDROID_ID, android_id, this);
        ivMore = findViewById(R.id.ivMore);
        ivsetting = findViewById(R.id.ivsetting);
        // Settings click: googleadd_id 0 tells the close callbacks to open settings once an ad is
        // dismissed.
        ivsetting.setOnClickListener(view -> {
            googleadd_id = 0;
            // If either network reports a loaded ad, the delayed path runs; otherwise settings
            // opens at once with no loader and no ad.
            if (interstitialAd.isAdLoaded() || mInterstitialAd.isLoaded()) {
                loader.setVisibility(View.VISIBLE);
                // After two seconds with the loader visible, AdMob is tried before Facebook.
                // Showing an ad leaves navigation to that ad's close callback; if neither is still
                // loaded, settings opens here, followed by a StartApp ad when START_APP_ID is
                // non-empty.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else {
                            loader.setVisibility(View.GONE);
                            Intent i = new Intent(MainLoginNewActivity_niyati.this, SettingsActivity_sastra.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                            if (!Zcard_Const.START_APP_ID.equalsIgnoreCase("")) {
                                StartAppAd.showAd(MainLoginNewActivity_niyati.this);
                            }
                        }
                    }
                }, 2000);
            } else {


                Intent i = new Intent(MainLoginNewActivity_niyati.this, SettingsActivity_sastra.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        });
        ivMore.setOnClickListener(new MoreClickListener());
        // Rotates the settings icon once over five seconds using the rotate animation resource.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        anim.setDuration(5000);
        ivsetting.startAnimation(anim);
        RadioGroup radio = findViewById(R.id.radioGroup1);
        // Only the two options whose index is 0 or 1 change anything; both make the name field and
        // go button visible and hide the placeholder.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = radio.findViewById(checkedId);
                // The choice is taken from the button's position among the group's children, so
                // reordering the buttons in the layout swaps the genders sent to the API.
                int ibutton = radio.indexOfChild(radioButton);
                switch (ibutton) {
                    case 0:
                        gender = 1;
                        userNameEditText.setVisibility(View.VISIBLE);
                        ivLetsGO.setVisibility(View.VISIBLE);
                        btn_unpress.setVisibility(View.GONE);
                        break;
                    case 1:
                        gender = 0;
                        userNameEditText.setVisibility(View.VISIBLE);
                        ivLetsGO.setVisibility(View.VISIBLE);
                        btn_unpress.setVisibility(View.GONE);
                        break;
                }
            }
        });
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        horizontalScrollView2 = findViewById(R.id.horizontalScrollView2);
        horizontalScrollView3 = findViewById(R.id.horizontalScrollView3);
        // Each java.util.Timer runs its task on its own background thread; onDestroy cancels all
        // three.
        timer = new Timer("horizontalScrollViewTimer");
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs off the UI thread, so the scroll work is posted back to it; views
                // may only be changed on the UI thread.
                MainLoginNewActivity_niyati.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Ping-pong: moving right, it steps 5 px while scrolling right is still
                        // possible, then steps back and flips. Moving left, it steps back until
                        // scrollX reaches 0, then steps right and flips again.
                        if (scrollingLeft) {
                            // check if its reached the first item
                            if (horizontalScrollView.getScrollX() == 0) {
                                horizontalScrollView.smoothScrollBy(5, 0);
                                scrollingLeft = false;
                            } else {
                                horizontalScrollView.smoothScrollBy(-5, 0);
                            }
                        } else {
                            // check if its reached the last item
                            if (horizontalScrollView.canScrollHorizontally(View.FOCUS_RIGHT)) {
                                horizontalScrollView.smoothScrollBy(5, 0);
                            } else {
                                horizontalScrollView.smoothScrollBy(-5, 0);
                                scrollingLeft = true;
                            }
                        }
                    }
                });
            }
        };
        // First tick after 2000 ms, then every 60 ms; at 5 px per tick this strip moves about 83
        // px per second.
        timer.scheduleAtFixedRate(timerTask, 2000, 60);
        timer2 = new Timer("horizontalScrollViewTimer");
        TimerTask timerTask2 = new TimerTask() {
            @Override
            public void run() {
                MainLoginNewActivity_niyati.this.runOnUiThread(() -> {
                    if (scrollingLeft2) {
                        // check if its reached the first item
                        if (horizontalScrollView2.getScrollX() == 0) {
                            horizontalScrollView2.smoothScrollBy(5, 0);
                            scrollingLeft2 = false;
                        } else {
                            horizontalScrollView2.smoothScrollBy(-5, 0);
                        }
                    } else {
                        // check if its reached the last item
                        if (horizontalScrollView2.canScrollHorizontally(View.FOCUS_RIGHT)) {
                            horizontalScrollView2.smoothScrollBy(5, 0);
                        } else {
                            horizontalScrollView2.smoothScrollBy(-5, 0);
                            scrollingLeft2 = true;
                        }
                    }
                });
            }
        };
        // This strip ticks every 40 ms, about 125 px per second, so it moves faster than the other
        // two.
        timer2.scheduleAtFixedRate(timerTask2, 2000, 40);
        timer3 = new Timer("horizontalScrollViewTimer");
        TimerTask timerTask3 = new TimerTask() {
            @Override
            public void run() {
                MainLoginNewActivity_niyati.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (scrollingLeft3) {
                            // check if its reached the first item
                            if (horizontalScrollView3.getScrollX() == 0) {
                                horizontalScrollView3.smoothScrollBy(5, 0);
                                scrollingLeft3 = false;
                            } else {
                                horizontalScrollView3.smoothScrollBy(-5, 0);
                            }
                        } else {
                            // check if its reached the last item
                            if (horizontalScrollView3.canScrollHorizontally(View.FOCUS_RIGHT)) {
                                horizontalScrollView3.smoothScrollBy(5, 0);
                            } else {
                                horizontalScrollView3.smoothScrollBy(-5, 0);
                                scrollingLeft3 = true;
                            }
                        }
                    }
                });
            }
        };
        timer3.scheduleAtFixedRate(timerTask3, 2000, 60);

        loader = findViewById(R.id.rvloader);
        // The Facebook interstitial is created even when ads are off, so the isAdLoaded checks in
        // the click handlers always have an object to query.
        interstitialAd = new InterstitialAd(MainLoginNewActivity_niyati.this, Constant.fb_interetial());

        if (Zcard_Const.is_Ads_Active) {
            interstitialAd.loadAd();
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    }

                    // Dispatches on googleadd_id exactly as the AdMob onAdClosed below does, so
                    // the action the user clicked resumes no matter which network showed the ad.
                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        if (googleadd_id == 0) {
                            loader.setVisibility(View.GONE);
                            Intent i = new Intent(MainLoginNewActivity_niyati.this, SettingsActivity_sastra.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                        } else if (googleadd_id == 1) {
                            loader.setVisibility(View.GONE);
                            Intent i = new Intent(MainLoginNewActivity_niyati.this, MoreActivity_sastra.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                        } else if (googleadd_id == 2) {
                            // Repeats the go button's direct path: an empty nickname or no network
                            // shows an alert instead of switching to the searching view and
                            // calling login.
                            ad_sr = 0;
                            if (userNameEditText.getText().toString().equals("")) {
                                App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                            } else if (App.getInstance().isNetworkAvailable()) {
                                userContainer.setVisibility(View.GONE);
                                mTextsearch.setVisibility(View.VISIBLE);
                                mainline.setVisibility(View.VISIBLE);
                                txt.setVisibility(View.VISIBLE);
                                ivLetsGO.setVisibility(View.GONE);
                                logindemoimg.setVisibility(View.VISIBLE);
                                userNameEditText.setVisibility(View.GONE);
                                hideKeyboard();
                                login();
                            } else {
                                App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Internet Requires!", "Internet requires to get connected..");
                            }
                            // The counter starts 20 ms later whether or not validation passed,
                            // picking a fresh target and step each time.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    random = new Random().nextInt((3929 - 3467) + 1) + 3467;
                                    random1 = new Random().nextInt((30 - 12) + 1) + 12;
                                    mAutoIncrement = true;
                                    repeatUpdateHandler.post(new RptUpdater());
                                }
                            }, 20);

                        }
                        // Loads a fresh Facebook ad after every dismissal, ready for the next
                        // click.
                        interstitialAd.loadAd();
                    }
                });
            } catch (Exception e) {

            }

        }
        // Also created unconditionally; when ads are off, it gets no unit id and no request, so
        // isLoaded stays false and clicks take the direct paths.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (Zcard_Const.is_Ads_Active) {
            try {
                mInterstitialAd.setAdUnitId(Constant.admob_interetial());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClosed() {
                        // Same three-way dispatch as the Facebook dismissal callback above.
                        if (googleadd_id == 0) {
                            loader.setVisibility(View.GONE);
                            Intent i = new Intent(MainLoginNewActivity_niyati.this, SettingsActivity_sastra.class);
                            startActivity(i);

                            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                        } else if (googleadd_id == 1) {
                            loader.setVisibility(View.GONE);
                            Intent i = new Intent(MainLoginNewActivity_niyati.this, MoreActivity_sastra.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                        } else if (googleadd_id == 2) {
                            ad_sr = 0;
                            if (userNameEditText.getText().toString().equals("")) {
                                App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                            } else if (App.getInstance().isNetworkAvailable()) {
                                userContainer.setVisibility(View.GONE);
                                mTextsearch.setVisibility(View.VISIBLE);
                                mainline.setVisibility(View.VISIBLE);
                                txt.setVisibility(View.VISIBLE);
                                ivLetsGO.setVisibility(View.GONE);
                                logindemoimg.setVisibility(View.VISIBLE);
                                userNameEditText.setVisibility(View.GONE);
                                hideKeyboard();
                                login();
                            } else {
                                App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Internet Requires!", "Internet requires to get connected..");
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    random = new Random().nextInt((3929 - 3467) + 1) + 3467;
                                    random1 = new Random().nextInt((30 - 12) + 1) + 12;
                                    mAutoIncrement = true;
                                    repeatUpdateHandler.post(new RptUpdater());
                                }
                            }, 20);
                        }
                        // Requests the next AdMob ad after every close, whatever action was
                        // resumed.
                        requestNewInterstitial();
                    }
                });
                // First AdMob load; later loads come only from onAdClosed.
                requestNewInterstitial();
            } catch (Exception e) {

            }
        }
        // Every banner callback is empty, so banner load failures change nothing on this screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back opens FourthScreenActivity_niyati, clearing any activities above it in the task,
        // and closes this screen.
        startActivity(new Intent(MainLoginNewActivity_niyati.this, FourthScreenActivity_niyati.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Each run posts a new RptUpdater after REP_DELAY while mAutoIncrement is true. Nothing shown
     * resets the flag, so ticks continue until onDestroy clears the handler, and each go-button
     * pass posts another chain.
     */
    class RptUpdater implements Runnable {
        public void run() {
            if (mAutoIncrement) {
                increment();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_DELAY);
            } else if (mAutoDecrement) {
                increment();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_DELAY);
            }
        }
    }

    /**
     * Delay tiers: below 3000 the delay stays at its current value (100 ms initially), 3000 to
     * 3400 inclusive gives 300 ms, and above 3400 gives 50 ms. The counter therefore slows near
     * 3000 and then speeds past 3400.
     */
    public void increment() {
        if (mValue >= 3000 && mValue <= 3400) {
            REP_DELAY = 300;
        } else if (mValue >= 3400) {
            REP_DELAY = 50;
        }
        // The counter grows by whole steps, so it can pass the target and then stays put. For
        // example, with target 3500 and step 30, it stops at 3510, the first multiple of 30 not
        // below 3500.
        if (mValue != random) {
            if (mValue < random) {
                mValue += random1;
                mTextsearch.setText("" + mValue);
            } else {
                mTextsearch.setText("" + mValue);
            }
        } else {
            mTextsearch.setText("" + mValue);

        }
    }

    /**
     * Handles the REST update that follows chat login; a true status opens the searching screen.
     */
    class UpdateCallback implements retrofit2.Callback<MainLogin> {
        @Override
        public void onResponse(Call<MainLogin> call, Response<MainLogin> response) {
            try {
                // A null body throws here and is caught, so a missing body, a false status and any
                // other exception all reach onFailure with a null throwable.
                if (response.body().getStatus()) {
                    startOpponentsActivity();
                } else {
                    onFailure(call, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(call, null);
            }

        }

        @Override
        public void onFailure(Call<MainLogin> call, Throwable t) {
            // Undoes the view switch made when the search started, bringing the nickname form and
            // go button back.
            userContainer.setVisibility(View.VISIBLE);
            ivLetsGO.setVisibility(View.VISIBLE);
            logindemoimg.setVisibility(View.GONE);
            mTextsearch.setVisibility(View.GONE);
            txt.setVisibility(View.GONE);
            mainline.setVisibility(View.GONE);
            userNameEditText.setVisibility(View.VISIBLE);
            App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Something went wrong!", "Please try again to get connected");
        }
    }

    /**
     * Sends the device id, the QuickBlox user id and the nickname to the update endpoint; called
     * only from the sign-in that follows a successful chat login.
     */
    void updateQuickblox(int id) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<MainLogin> call = apiService.update(android_id, id, userNameEditText.getText().toString());
        call.enqueue(new UpdateCallback());
    }

    /**
     * googleadd_id 1 makes the ad close callbacks open MoreActivity_sastra.
     */
    class MoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            googleadd_id = 1;
            // As with settings, either network having an ad ready takes the two-second loader
            // path; otherwise the more screen opens immediately.
            if (interstitialAd.isAdLoaded() || mInterstitialAd.isLoaded()) {
                loader.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same AdMob-then-Facebook order, with the more screen plus an optional
                        // StartApp ad as the fallback.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else {
                            loader.setVisibility(View.GONE);
                            Intent i = new Intent(MainLoginNewActivity_niyati.this, MoreActivity_sastra.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                            if (!Zcard_Const.START_APP_ID.equalsIgnoreCase("")) {
                                StartAppAd.showAd(MainLoginNewActivity_niyati.this);
                            }
                        }
                    }
                }, 2000);
            } else {
                startActivity(new Intent(MainLoginNewActivity_niyati.this, MoreActivity_sastra.class));
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        }
    }


    /**
     * googleadd_id 2 makes the ad close callbacks run the validation and login steps after an
     * interstitial.
     */
    class LetsGoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            googleadd_id = 2;
            // An available ad delays login by two seconds plus however long the ad stays open;
            // without one, login starts immediately.
            if (interstitialAd.isAdLoaded() || mInterstitialAd.isLoaded()) {
                loader.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If an ad is shown, login continues in its close callback, not here.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else {
                            loader.setVisibility(View.GONE);
                            ad_sr = 0;
                            if (userNameEditText.getText().toString().equals("")) {
                                App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                            } else if (App.getInstance().isNetworkAvailable()) {
                                userContainer.setVisibility(View.GONE);
                                mTextsearch.setVisibility(View.VISIBLE);
                                mainline.setVisibility(View.VISIBLE);
                                txt.setVisibility(View.VISIBLE);
                                ivLetsGO.setVisibility(View.GONE);
                                logindemoimg.setVisibility(View.VISIBLE);
                                userNameEditText.setVisibility(View.GONE);
                                hideKeyboard();
                                login();
                            } else {
                                App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Internet Requires!", "Internet requires to get connected..");
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    random = new Random().nextInt((3929 - 3467) + 1) + 3467;
                                    random1 = new Random().nextInt((30 - 12) + 1) + 12;
                                    mAutoIncrement = true;
                                    repeatUpdateHandler.post(new RptUpdater());
                                }
                            }, 20);
                            // In this fallback the StartApp ad is shown after login has already
                            // started.
                            if (!Zcard_Const.START_APP_ID.equalsIgnoreCase("")) {
                                StartAppAd.showAd(MainLoginNewActivity_niyati.this);
                            }
                        }
                    }
                }, 2000);
            } else {
                // No ad loaded: validate and start login right away, with the same checks as the
                // ad close callbacks.
                ad_sr = 0;
                if (userNameEditText.getText().toString().equals("")) {
                    App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                } else if (App.getInstance().isNetworkAvailable()) {
                    userContainer.setVisibility(View.GONE);
                    mTextsearch.setVisibility(View.VISIBLE);
                    mainline.setVisibility(View.VISIBLE);
                    txt.setVisibility(View.VISIBLE);
                    ivLetsGO.setVisibility(View.GONE);
                    logindemoimg.setVisibility(View.VISIBLE);
                    userNameEditText.setVisibility(View.GONE);
                    hideKeyboard();
                    login();
                } else {
                    App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Internet Requires!", "Internet requires to get connected..");
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        random = new Random().nextInt((3929 - 3467) + 1) + 3467;
                        random1 = new Random().nextInt((30 - 12) + 1) + 12;
                        mAutoIncrement = true;
                        repeatUpdateHandler.post(new RptUpdater());
                    }
                }, 20);
            }
        }
    }

    /**
     * Finishing this screen removes it from the back stack once the searching screen starts.
     */
    private void startOpponentsActivity() {
        SearchingActivity_sastra.start(MainLoginNewActivity_niyati.this, false);
        finish();
    }

    /**
     * First step of the chain: the REST login with device id, nickname and gender. Success stores
     * the returned user id and login flag, then moves on to QuickBlox sign-up.
     */
    void login() {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<MainLogin> call = apiService.login(android_id, userNameEditText.getText().toString(), gender);
        call.enqueue(new retrofit2.Callback<MainLogin>() {
            @Override
            public void onResponse(Call<MainLogin> call, Response<MainLogin> response) {
                try {
                    // As in UpdateCallback, a null body throws into the catch and ends in
                    // onFailure.
                    if (response.body().getStatus()) {
                        SecurePreferences.setPreferenceInt(SecurePreferences.USER_ID, response.body().getOutput().getUserId(), MainLoginNewActivity_niyati.this);
                        SecurePreferences.setPreferenceBoolean(SecurePreferences.IS_LOGIN, true, MainLoginNewActivity_niyati.this);
                        // USER_ID must be stored before this call, because
                        // createUserWithEnteredData reads it back from SecurePreferences.
                        startSignUpNewUser(createUserWithEnteredData());
                    } else {
                        onFailure(call, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(call, null);
                }

            }

            @Override
            public void onFailure(Call<MainLogin> call, Throwable t) {
                // Restores the nickname form; t is null when this is reached from onResponse.
                userContainer.setVisibility(View.VISIBLE);
                ivLetsGO.setVisibility(View.VISIBLE);
                logindemoimg.setVisibility(View.GONE);
                userNameEditText.setVisibility(View.VISIBLE);
                mTextsearch.setVisibility(View.GONE);
                txt.setVisibility(View.GONE);
                mainline.setVisibility(View.GONE);
                App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Something went wrong!", "Please try again to get connected");

            }
        });
    }

    /**
     * The stored id defaults to 0, and String.valueOf of an int is never empty, so
     * createQBUserWithCurrentData returns a non-null user on this path.
     */
    private QBUser createUserWithEnteredData() {
        return createQBUserWithCurrentData(String.valueOf(SecurePreferences.getPreferenceInt(SecurePreferences.USER_ID, 0, this)));
    }

    /**
     * Derives QuickBlox credentials from the server user id and device id. For id 42, login and
     * full name are "UserName42" and the password is "UserPass" followed by ANDROID_ID, with the
     * single tag "DemoChat". An empty name yields null.
     */
    private QBUser createQBUserWithCurrentData(String userName) {
        QBUser qbUser = null;
        if (!TextUtils.isEmpty(userName)) {
            StringifyArrayList<String> userTags = new StringifyArrayList<>();
            userTags.add("DemoChat");
            qbUser = new QBUser();
            qbUser.setFullName("UserName" + userName);
            qbUser.setLogin("UserName" + userName);
            qbUser.setPassword("UserPass" + android_id);
            qbUser.setTags(userTags);
        }
        return qbUser;
    }

    /**
     * A successful sign-up goes straight to chat login. The other error paths restore the form;
     * 422 instead falls through to signing in with the same credentials.
     */
    private void startSignUpNewUser(final QBUser newUser) {
        requestExecutor.signUpNewUser(newUser, new QBEntityCallback<QBUser>() {
                    @Override
                    public void onSuccess(QBUser result, Bundle params) {
                        loginToChat(result);
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        // 422: the user already exists, so sign in instead
                        if (e.getHttpStatusCode() == 422) {
                            signInCreatedUser(newUser, true);
                        } else {
                            userContainer.setVisibility(View.VISIBLE);
                            ivLetsGO.setVisibility(View.VISIBLE);
                            logindemoimg.setVisibility(View.GONE);
                            mTextsearch.setVisibility(View.GONE);
                            txt.setVisibility(View.GONE);
                            mainline.setVisibility(View.GONE);
                            userNameEditText.setVisibility(View.VISIBLE);
                            App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Something went wrong!", "Please try again to get connected");
                        }
                    }
                }
        );
    }


    /**
     * deleteCurrentUser only chooses the next step: true (after a 422 at sign-up) goes to chat
     * login, and false (after chat login succeeded) goes to the REST update, or shows an alert if
     * the network is gone.
     */
    private void signInCreatedUser(final QBUser user, final boolean deleteCurrentUser) {
        requestExecutor.signInUser(user, new QBEntityCallbackImpl<QBUser>() {
                    @Override
                    public void onSuccess(QBUser result, Bundle params) {
                        if (deleteCurrentUser) {
                            loginToChat(result);
                        } else {
                            if (App.getInstance().isNetworkAvailable()) {
                                updateQuickblox(result.getId());
                            } else {
                                App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Internet Requires!", "Internet requires to get connected..");
                            }
                        }
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        userContainer.setVisibility(View.VISIBLE);
                        ivLetsGO.setVisibility(View.VISIBLE);
                        logindemoimg.setVisibility(View.GONE);
                        mTextsearch.setVisibility(View.GONE);
                        txt.setVisibility(View.GONE);
                        mainline.setVisibility(View.GONE);
                        userNameEditText.setVisibility(View.VISIBLE);
                        App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Something went wrong!", "Please try again to get connected");
                    }
                }
        );
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 is handled; any other result leaves the screen as it is.
        if (resultCode == 1002) {
            boolean isLoginSuccess = data.getBooleanExtra("login_result", false);
            data.getStringExtra("login_error_message");
            if (isLoginSuccess) {
                // userForSave was set by loginToChat before the service started; it is saved
                // locally and then signed in again to obtain its id for updateQuickblox.
                saveUserData(userForSave);
                signInCreatedUser(userForSave, false);
            } else {
                userContainer.setVisibility(View.VISIBLE);
                ivLetsGO.setVisibility(View.VISIBLE);
                logindemoimg.setVisibility(View.GONE);
                mTextsearch.setVisibility(View.GONE);
                txt.setVisibility(View.GONE);
                mainline.setVisibility(View.GONE);
                userNameEditText.setVisibility(View.VISIBLE);
                App.getInstance().showAlert(MainLoginNewActivity_niyati.this, "Something went wrong!", "Please try again to get connected");
            }
        }
    }

    /**
     * Stores the first tag as the current room name, which needs at least one tag on the user;
     * then stores the user itself.
     */
    private void saveUserData(QBUser user) {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getInstance();
        sharedPrefsHelper.save("current_room_name", user.getTags().get(0));
        sharedPrefsHelper.saveQbUser(user);
    }

    /**
     * Sets the derived password on the user again before handing it over, so the service logs in
     * with the same password used at sign-up. The user is also kept in userForSave for
     * onActivityResult.
     */
    private void loginToChat(final QBUser qbUser) {
        Log.v("Userid:=====", String.valueOf(SecurePreferences.getPreferenceInt(SecurePreferences.USER_ID, 0, this)));
        qbUser.setPassword("UserPass" + android_id);
        userForSave = qbUser;
        startLoginService(qbUser);
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(userNameEditText);
    }


    /**
     * createPendingResult with request code 1002 lets CallService report its outcome back to this
     * activity's onActivityResult.
     */
    private void startLoginService(QBUser qbUser) {
        Intent tempIntent = new Intent(this, CallService.class);
        PendingIntent pendingIntent = createPendingResult(1002, tempIntent, 0);
        CallService.start(this, qbUser, pendingIntent);
    }

    private void initUI() {
        userNameEditText = findViewById(R.id.user_name);
        startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinking);
        userNameEditText.startAnimation(startAnimation);
        userNameEditText.addTextChangedListener(new LoginEditTextWatcher(userNameEditText));
    }

    /**
     * Stops the three scroll timers and every pending counter tick so no further work is posted to
     * this activity, then releases the Facebook ad.
     */
    @Override
    public void onDestroy() {
        timer.cancel();
        timer2.cancel();
        timer3.cancel();
        repeatUpdateHandler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    /**
     * Clears any error shown on the nickname field as soon as its text changes.
     */
    private class LoginEditTextWatcher implements TextWatcher {
        private EditText editText;

        private LoginEditTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            editText.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the app-wide flag each time this screen resumes.
        App.getInstance().isAppInited = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Delayed task that shows AdMob first, then the Facebook ad, else opens settings directly.
     */
    static class OpenSettingsAfterAd implements Runnable {
        /**
         * Activity whose ads, loader and navigation this task drives.
         */
        final MainLoginNewActivity_niyati activity;

        OpenSettingsAfterAd(MainLoginNewActivity_niyati activity) {
            this.activity = activity;
        }

        /**
         * Same order as the settings click's delayed runnable: AdMob first, then settings with an
         * optional StartApp ad if Facebook is null or not loaded, and otherwise the Facebook ad.
         */
        public void run() {
            if (this.activity.mInterstitialAd != null && this.activity.mInterstitialAd.isLoaded()) {
                this.activity.mInterstitialAd.show();
                this.activity.loader.setVisibility(View.GONE);
            } else if (this.activity.interstitialAd == null || !this.activity.interstitialAd.isAdLoaded()) {
                this.activity.loader.setVisibility(View.GONE);
                this.activity.startActivity(new Intent(this.activity, SettingsActivity_sastra.class));
                this.activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                if (!Zcard_Const.START_APP_ID.equalsIgnoreCase("")) {
                    StartAppAd.showAd(this.activity);
                }
            } else {
                this.activity.interstitialAd.show();
                this.activity.loader.setVisibility(View.GONE);
            }
        }
    }
}
