/*
 * Drives the login screen. Tapping the Let's Go image may first show a Facebook or AdMob
 * interstitial, then checks the nickname and the network and calls the app's REST login with the
 * device's ANDROID_ID, the nickname and the gender. A successful backend login stores the returned
 * user id, which becomes the QuickBlox login "UserName<id>" with password "UserPass<ANDROID_ID>".
 * That user is signed up, or signed in on a 422, and passed to CallService, whose reply returns
 * through onActivityResult with code 1002. The user is then signed in again, the QuickBlox id is
 * posted to the backend, and the searching screen opens while this one finishes.
 */
package braberex.videochat.niyati.livechat.videochat.activities;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.helper.Utils;
import com.quickblox.users.model.QBUser;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.wang.avi.AVLoadingIndicatorView;

import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.Screen.MainLoginNewActivity_niyati;
import braberex.videochat.niyati.livechat.ads.Constant;
import braberex.videochat.niyati.livechat.ads.Zcard_Const;
import braberex.videochat.niyati.livechat.videochat.App;
import braberex.videochat.niyati.livechat.videochat.core.utils.KeyboardUtils;
import braberex.videochat.niyati.livechat.videochat.core.utils.SharedPrefsHelper;
import braberex.videochat.niyati.livechat.videochat.pojo.login.MainLogin;
import braberex.videochat.niyati.livechat.videochat.pojo.login.video.MainBoatVideos;
import braberex.videochat.niyati.livechat.videochat.retrofit.ApiClient;
import braberex.videochat.niyati.livechat.videochat.retrofit.ApiInterface;
import braberex.videochat.niyati.livechat.videochat.services.CallService;
import braberex.videochat.niyati.livechat.videochat.util.SecurePreferences;
import braberex.videochat.niyati.livechat.videochat.utils.QBEntityCallbackImpl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity_sastra, whose requestExecutor makes the QuickBlox sign-up and sign-in calls
 * used below.
 */
public class LoginActivity_sastra extends BaseActivity_sastra {

    private String TAG = LoginActivity_sastra.class.getSimpleName();
    private EditText userNameEditText;
    /**
     * Holds the user that loginToChat last passed to CallService. onActivityResult saves and signs
     * in this same object, so it must be set before the service replies.
     */
    private QBUser userForSave;
    LinearLayout root_view_login_activity;
    ImageView user_icon, login_icon, ivLetsGO, ivMore, ivMore1, logindemoimg;
    RelativeLayout userContainer;
    private TextView mTextsearch;
    AVLoadingIndicatorView stylishProgress;

    /**
     * Read from Settings.Secure in onCreate. It is the login key for every REST call and the
     * suffix of every QuickBlox password, so it must be set before any login step runs.
     */
    private String android_id;
    /**
     * Sent to the login API: 1 by default and when the first radio button is checked, 0 for the
     * second.
     */
    int gender = 1;
    int adcount = 0;

    /**
     * Overlay shown during the two-second wait before an interstitial is displayed.
     */
    private RelativeLayout loader;
    private InterstitialAd interstitialAd;
    /**
     * Reset to 0 before each login attempt; no other value is assigned in this class.
     */
    int ad_sr = 0;
    // 0 means the login continues once the corresponding interstitial is closed
    private int fbadd_id, googleadd_id;
    /**
     * AdMob interstitial, shown only when the Facebook one is not loaded.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Opens MainLoginNewActivity_niyati, not this activity, from the given context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainLoginNewActivity_niyati.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.login_demo_niyati);

        loader = findViewById(R.id.rvloader);

        // The Facebook interstitial is created even when ads are off, so the later isAdLoaded and
        // destroy calls have an object to work on. It is loaded only when
        // Zcard_Const.is_Ads_Active is set.
        interstitialAd = new InterstitialAd(this, Constant.fb_interetial());
        if (Zcard_Const.is_Ads_Active) {
            interstitialAd.loadAd();

            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // The deferred login resumes on dismissal. LetsGoClickListener sets
                        // fbadd_id to 0 before the ad is shown, so closing the ad runs the same
                        // nickname, network and login steps as a tap with no ad.
                        if (fbadd_id == 0) {
                            loader.setVisibility(View.GONE);
                            ad_sr = 0;


                            // Compares with equals(""), so only an empty field is refused; a
                            // nickname made only of spaces is accepted.
                            if (userNameEditText.getText().toString().equals("")) {
                                App.getInstance().showAlert(LoginActivity_sastra.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                            } else if (App.getInstance().isNetworkAvailable()) {
                                // Switches to the searching state: the input views are hidden, and
                                // the progress indicator, search text, alternate image and second
                                // More button are shown. The failure handlers below switch these
                                // back.
                                userContainer.setVisibility(View.GONE);
                                stylishProgress.setVisibility(View.VISIBLE);
                                mTextsearch.setVisibility(View.VISIBLE);
                                ivLetsGO.setVisibility(View.GONE);
                                logindemoimg.setVisibility(View.VISIBLE);
                                login_icon.setVisibility(View.GONE);
                                userNameEditText.setVisibility(View.GONE);
                                user_icon.setVisibility(View.GONE);
                                ivMore1.setVisibility(View.VISIBLE);
                                hideKeyboard();
                                login();
                            } else {
                                App.getInstance().showAlert(LoginActivity_sastra.this, "Internet Requires!", "Internet requires to get connected..");
                            }
                        }
                        // Loads the next interstitial at once, so a later tap, for example after a
                        // failed login, can show one again.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
            } catch (Exception ignored) {
            }
        }

        // Built unconditionally like the Facebook ad, because LetsGoClickListener calls isLoaded
        // on it whether or not ads are active.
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

                        // googleadd_id is never assigned in this class, so it keeps its default of
                        // 0 and every close of the AdMob ad continues the login.
                        if (googleadd_id == 0) {
                            loader.setVisibility(View.GONE);
                            ad_sr = 0;

                            if (userNameEditText.getText().toString().equals("")) {
                                App.getInstance().showAlert(LoginActivity_sastra.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                            } else if (App.getInstance().isNetworkAvailable()) {
                                userContainer.setVisibility(View.GONE);
                                stylishProgress.setVisibility(View.VISIBLE);
                                mTextsearch.setVisibility(View.VISIBLE);
                                ivLetsGO.setVisibility(View.GONE);
                                logindemoimg.setVisibility(View.VISIBLE);
                                login_icon.setVisibility(View.GONE);
                                userNameEditText.setVisibility(View.GONE);
                                user_icon.setVisibility(View.GONE);
                                ivMore1.setVisibility(View.VISIBLE);
                                hideKeyboard();
                                login();
                            } else {
                                App.getInstance().showAlert(LoginActivity_sastra.this, "Internet Requires!", "Internet requires to get connected..");
                            }
                        }

                        // Requests a fresh ad after each close, because an AdMob interstitial can
                        // be shown only once per load.
                        requestNewInterstitial();
                    }
                });
                // The first request is made after the listener is attached, so the load and close
                // callbacks are in place before any ad arrives.
                requestNewInterstitial();
            } catch (Exception ignored) {
            }
        }
        Bundle params = new Bundle();
        params.putString("item_id", "1");
        params.putString("value", "FIRST_SCREEN_OPENED");

        android_id = Settings.Secure.getString(LoginActivity_sastra.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        SecurePreferences.setPreference(SecurePreferences.ANDROID_ID, android_id, this);
        stylishProgress = findViewById(R.id.stylishProgress);
        mTextsearch = findViewById(R.id.searchtxt);
        userContainer = findViewById(R.id.userContainer);
        ivMore = findViewById(R.id.ivMore);
        ivMore1 = findViewById(R.id.ivMore1);
        login_icon = findViewById(R.id.login_icon);
        ivLetsGO = findViewById(R.id.ivLetsGO);
        logindemoimg = findViewById(R.id.logindemoimg);
        // Both More images open the same MoreActivity_sastra. ivMore1 is visible only while a
        // login is in progress.
        ivLetsGO.setOnClickListener(new LetsGoClickListener());
        ivMore.setOnClickListener(new MoreClickListener());
        ivMore1.setOnClickListener(new MoreClickListener());
        final RadioGroup radio = findViewById(R.id.radioGroup1);

        // indexOfChild turns the checked id into a position in the group, so the mapping depends
        // on the order of the buttons in the layout. Index 0 sets gender to 1, index 1 sets it to
        // 0, and any other index leaves gender unchanged.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioId = radio.indexOfChild(radio.findViewById(checkedId));

                switch (radioId) {
                    case 0:
                        gender = 1;
                        break;

                    case 1:
                        gender = 0;
                        break;
                }
            }
        });

        // Binds userNameEditText and user_icon, which the ad callbacks, click handlers and failure
        // handlers all read.
        initUI();
    }

    /**
     * Builds an AdRequest with a test-device entry and loads it into mInterstitialAd. It is called
     * once in onCreate and again after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Loads the bot video list into App.mainBoatVideoses using the client from getClientG. A
     * non-cancelable dialog blocks the screen until the call answers.
     */
    void initVideos() {
        ApiInterface apiInterface = ApiClient.getClientG().create(ApiInterface.class);

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Init..");
        progress.show();
        progress.setCancelable(false);

        Call<MainBoatVideos> call = apiInterface.getBotVideo();
        call.enqueue(new Callback<MainBoatVideos>() {
            @Override
            public void onResponse(Call<MainBoatVideos> call, Response<MainBoatVideos> response) {
                // The dialog is dismissed first in both callbacks, so it never stays up after the
                // call ends. The list is kept only when the status is 1; otherwise the previous
                // value stays.
                progress.dismiss();

                if (response.body().getStatus() == 1) {
                    App.getInstance().mainBoatVideoses = response.body().getData();

                }
            }

            @Override
            public void onFailure(Call<MainBoatVideos> call, Throwable t) {
                progress.dismiss();
            }
        });

    }

    /**
     * Asks the backend for the online user count; UserCountCallback handles the reply.
     */
    void getUsercount() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<MainLogin> call = apiInterface.getUsercount();
        call.enqueue(new UserCountCallback());
    }

    class UserCountCallback implements Callback<MainLogin> {

        @Override
        public void onResponse(Call<MainLogin> call, Response<MainLogin> response) {
            if (response.body().getStatus()) {
                Integer.parseInt(response.body().getOutput().getOnline_users());
            }

        }

        @Override
        public void onFailure(Call<MainLogin> call, Throwable t) {

        }
    }

    private void initUI() {
        userNameEditText = findViewById(R.id.user_name);
        user_icon = findViewById(R.id.user_icon);

        // The watcher only clears the field's error marker whenever its text changes.
        userNameEditText.addTextChangedListener(new LoginEditTextWatcher(userNameEditText));
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(userNameEditText);

    }

    /**
     * Signs up the QuickBlox user built from the stored backend id, and on success goes straight
     * to loginToChat.
     */
    private void startSignUpNewUser(final QBUser newUser) {
        requestExecutor.signUpNewUser(newUser, new QBEntityCallback<QBUser>() {
            @Override
            public void onSuccess(QBUser result, Bundle params) {
                loginToChat(result);
            }

            @Override
            public void onError(QBResponseException e) {
                // 422: the login is already taken, so sign in with it instead
                if (e.getHttpStatusCode() == 422) {
                    signInCreatedUser(newUser, true);
                } else {
                    // Any other error returns the screen to the input state, undoing the
                    // visibility changes made before login().
                    userContainer.setVisibility(View.VISIBLE);
                    stylishProgress.setVisibility(View.GONE);
                    ivLetsGO.setVisibility(View.VISIBLE);
                    logindemoimg.setVisibility(View.GONE);
                    login_icon.setVisibility(View.VISIBLE);
                    userNameEditText.setVisibility(View.VISIBLE);
                    user_icon.setVisibility(View.VISIBLE);
                    ivMore1.setVisibility(View.GONE);
                    App.getInstance().showAlert(LoginActivity_sastra.this, "Something went wrong!", "Please try again to get connected");
                }
            }
        });
    }

    /**
     * Resets the password from android_id because the QBUser arriving here is the object returned
     * by the sign-up or sign-in call, not the one built locally. CallService therefore receives
     * the same password that createQBUserWithCurrentData set.
     */
    private void loginToChat(final QBUser qbUser) {

        // Logs the stored backend user id, or 0 when none has been saved.
        Log.v("Userid:=====", String.valueOf(SecurePreferences.getPreferenceInt(SecurePreferences.USER_ID, 0, this)));
        qbUser.setPassword("UserPass" + android_id);
        // Kept so onActivityResult can save and sign in this exact user when CallService reports
        // back.
        userForSave = qbUser;
        startLoginService(qbUser);
    }

    /**
     * Opens the searching screen and finishes, so pressing Back there does not return to the login
     * form.
     */
    private void startOpponentsActivity() {
        SearchingActivity_sastra.start(this, false);

        finish();
    }

    /**
     * Stores the user's first tag as the current room name, then the user itself. get(0) needs at
     * least one tag; users built by createQBUserWithCurrentData carry the single tag "DemoChat".
     */
    private void saveUserData(QBUser qbUser) {
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getInstance();
        sharedPrefsHelper.save("current_room_name", qbUser.getTags().get(0));
        sharedPrefsHelper.saveQbUser(qbUser);
    }

    private QBUser createUserWithEnteredData() {
        // The backend id saved by LoginCallback becomes the user name. String.valueOf of an int is
        // never empty, so the builder always returns a user here, with "0" if no id was stored.
        return createQBUserWithCurrentData(String.valueOf(SecurePreferences.getPreferenceInt(SecurePreferences.USER_ID, 0, LoginActivity_sastra.this)));
    }

    /**
     * Example: userName "57" gives login and full name "UserName57", a password of "UserPass"
     * followed by the ANDROID_ID, and the tags ["DemoChat"]. An empty or null userName returns
     * null.
     */
    private QBUser createQBUserWithCurrentData(String userName) {
        QBUser qbUser = null;
        if (!TextUtils.isEmpty(userName)) {
            String chatRoomName = "DemoChat";
            StringifyArrayList<String> userTags = new StringifyArrayList<>();
            userTags.add(chatRoomName);


            qbUser = new QBUser();
            qbUser.setFullName("UserName" + userName);
            qbUser.setLogin("UserName" + userName);
            qbUser.setPassword("UserPass" + android_id);
            qbUser.setTags(userTags);
        }
        return qbUser;
    }

    /**
     * Receives the result that CallService sends through the PendingIntent created in
     * startLoginService.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1002 is the code passed to createPendingResult, and other results are ignored. The
        // login_result extra picks the branch and defaults to false when it is missing.
        if (resultCode == 1002) {
            boolean loginSuccess = data.getBooleanExtra("login_result", false);
            data.getStringExtra("login_error_message");
            if (loginSuccess) {
                // Saves the user, then signs in with deleteCurrentUser false, which leads to
                // updateQuickblox instead of another chat login.
                saveUserData(userForSave);
                signInCreatedUser(userForSave, false);
            } else {
                userContainer.setVisibility(View.VISIBLE);
                stylishProgress.setVisibility(View.GONE);
                ivLetsGO.setVisibility(View.VISIBLE);
                logindemoimg.setVisibility(View.GONE);
                login_icon.setVisibility(View.VISIBLE);
                userNameEditText.setVisibility(View.VISIBLE);
                user_icon.setVisibility(View.VISIBLE);
                ivMore1.setVisibility(View.GONE);
                App.getInstance().showAlert(LoginActivity_sastra.this, "Something went wrong!", "Please try again to get connected");
            }
        }
    }

    /**
     * The flag picks the step after a successful sign-in. True, the 422 path from sign-up, runs
     * loginToChat and CallService; false, used after CallService succeeds, posts the QuickBlox id
     * to the backend. Any error restores the input screen.
     */
    private void signInCreatedUser(final QBUser user, final boolean deleteCurrentUser) {
        requestExecutor.signInUser(user, new QBEntityCallbackImpl<QBUser>() {
            @Override
            public void onSuccess(QBUser result, Bundle params) {
                if (deleteCurrentUser) {
                    loginToChat(result);
                } else {

                    if (App.getInstance().isNetworkAvailable()) {
                        // result.getId() is the QuickBlox user id, which is sent to the backend
                        // together with android_id and the nickname.
                        updateQuickblox(result.getId());

                    } else {
                        // Without a network, only this alert is shown; the views stay in the
                        // searching state.
                        App.getInstance().showAlert(LoginActivity_sastra.this, "Internet Requires!", "Internet requires to get connected..");
                    }

                }
            }

            @Override
            public void onError(QBResponseException error) {
                userContainer.setVisibility(View.VISIBLE);
                stylishProgress.setVisibility(View.GONE);
                ivLetsGO.setVisibility(View.VISIBLE);
                logindemoimg.setVisibility(View.GONE);
                login_icon.setVisibility(View.VISIBLE);
                userNameEditText.setVisibility(View.VISIBLE);
                user_icon.setVisibility(View.VISIBLE);
                ivMore1.setVisibility(View.GONE);
                App.getInstance().showAlert(LoginActivity_sastra.this, "Something went wrong!", "Please try again to get connected");
            }
        });
    }

    /**
     * Wraps a result PendingIntent with request code 1002 so CallService can report the chat login
     * to onActivityResult.
     */
    private void startLoginService(QBUser qbUser) {
        Intent tempIntent = new Intent(this, CallService.class);
        PendingIntent pendingIntent = createPendingResult(1002, tempIntent, 0);
        CallService.start(this, qbUser, pendingIntent);
    }

    private String getCurrentDeviceId() {
        return Utils.generateDeviceId(this);
    }

    /**
     * Sends android_id, the raw nickname text and gender. Retrofit delivers the reply to
     * LoginCallback on the main thread, where the views are changed.
     */
    void login() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<MainLogin> call = apiInterface.login(android_id, userNameEditText.getText().toString(), gender);
        call.enqueue(new LoginCallback());
    }

    class LoginCallback implements Callback<MainLogin> {

        @Override
        public void onResponse(Call<MainLogin> call, Response<MainLogin> response) {
            // The try sends any exception, such as a missing body or output, down the same failure
            // path. onFailure ignores its Throwable, so passing null there has no effect.
            try {
                if (response.body().getStatus()) {
                    // USER_ID must be stored before createUserWithEnteredData runs, because that
                    // method reads it back to form the QuickBlox login.
                    SecurePreferences.setPreferenceInt(SecurePreferences.USER_ID, response.body().getOutput().getUserId(), LoginActivity_sastra.this);
                    SecurePreferences.setPreferenceBoolean(SecurePreferences.IS_LOGIN, true, LoginActivity_sastra.this);
                    startSignUpNewUser(createUserWithEnteredData());
                } else {
                    onFailure(call, null);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                onFailure(call, null);
            }
        }

        @Override
        public void onFailure(Call<MainLogin> call, Throwable t) {
            // Reverts the searching state set before login() and shows an alert asking the user to
            // try again.
            userContainer.setVisibility(View.VISIBLE);
            stylishProgress.setVisibility(View.GONE);
            ivLetsGO.setVisibility(View.VISIBLE);
            logindemoimg.setVisibility(View.GONE);
            login_icon.setVisibility(View.VISIBLE);
            userNameEditText.setVisibility(View.VISIBLE);
            user_icon.setVisibility(View.VISIBLE);
            ivMore1.setVisibility(View.GONE);
            App.getInstance().showAlert(LoginActivity_sastra.this, "Something went wrong!", "Please try again to get connected");
        }
    }

    /**
     * Final backend step: links the QuickBlox id to this device and nickname. UpdateCallback opens
     * the searching screen only when the status is true.
     */
    void updateQuickblox(int quickbloxId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<MainLogin> call = apiInterface.update(android_id, quickbloxId, userNameEditText.getText().toString());
        call.enqueue(new UpdateCallback());
    }

    class UpdateCallback implements Callback<MainLogin> {

        @Override
        public void onResponse(Call<MainLogin> call, Response<MainLogin> response) {
            try {
                // A false status or any exception, such as a missing body, goes to onFailure,
                // which restores the input screen.
                if (response.body().getStatus()) {
                    startOpponentsActivity();
                } else {
                    onFailure(call, null);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                onFailure(call, null);
            }
        }

        @Override
        public void onFailure(Call<MainLogin> call, Throwable t) {
            userContainer.setVisibility(View.VISIBLE);
            stylishProgress.setVisibility(View.GONE);
            ivLetsGO.setVisibility(View.VISIBLE);
            logindemoimg.setVisibility(View.GONE);
            login_icon.setVisibility(View.VISIBLE);
            userNameEditText.setVisibility(View.VISIBLE);
            user_icon.setVisibility(View.VISIBLE);
            ivMore1.setVisibility(View.GONE);
            App.getInstance().showAlert(LoginActivity_sastra.this, "Something went wrong!", "Please try again to get connected");

        }
    }

    /**
     * Handles a login reply the same way as LoginCallback, except that a false status resets the
     * views directly instead of calling onFailure; the screen ends up the same.
     */
    class LoginResetCallback implements Callback<MainLogin> {

        @Override
        public void onResponse(Call<MainLogin> call, Response<MainLogin> response) {
            try {
                if (response.body().getStatus()) {
                    SecurePreferences.setPreferenceInt(SecurePreferences.USER_ID, response.body().getOutput().getUserId(), LoginActivity_sastra.this);
                    SecurePreferences.setPreferenceBoolean(SecurePreferences.IS_LOGIN, true, LoginActivity_sastra.this);
                    startSignUpNewUser(createUserWithEnteredData());
                } else {
                    userContainer.setVisibility(View.VISIBLE);
                    stylishProgress.setVisibility(View.GONE);
                    ivLetsGO.setVisibility(View.VISIBLE);
                    logindemoimg.setVisibility(View.GONE);
                    login_icon.setVisibility(View.VISIBLE);
                    userNameEditText.setVisibility(View.VISIBLE);
                    user_icon.setVisibility(View.VISIBLE);
                    ivMore1.setVisibility(View.GONE);
                    App.getInstance().showAlert(LoginActivity_sastra.this, "Something went wrong!", "Please try again to get connected");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                onFailure(call, null);
            }
        }

        @Override
        public void onFailure(Call<MainLogin> call, Throwable t) {
            userContainer.setVisibility(View.VISIBLE);
            stylishProgress.setVisibility(View.GONE);
            ivLetsGO.setVisibility(View.VISIBLE);
            logindemoimg.setVisibility(View.GONE);
            login_icon.setVisibility(View.VISIBLE);
            userNameEditText.setVisibility(View.VISIBLE);
            user_icon.setVisibility(View.VISIBLE);
            ivMore1.setVisibility(View.GONE);
            App.getInstance().showAlert(LoginActivity_sastra.this, "Something went wrong!", "Please try again to get connected");
        }
    }

    @Override
    protected View getSnackbarAnchorView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the app as initialised each time this screen comes to the front.
        App.getInstance().isAppInited = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the Facebook interstitial before the activity is destroyed.
        interstitialAd.destroy();
        super.onDestroy();
    }


    /**
     * Clears any error shown on the wrapped field whenever its text changes.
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


    /**
     * Opens MoreActivity_sastra with a slide-up transition.
     */
    class MoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(LoginActivity_sastra.this, MoreActivity_sastra.class));
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }
    }

    /**
     * Starts a login attempt, showing an interstitial first when one is loaded. The nickname is
     * checked only after the ad step, so an empty field still shows the ad.
     */
    class LetsGoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Set before the ad is shown so that onInterstitialDismissed continues the login.
            fbadd_id = 0;

            // With an interstitial ready, show it after a short delay; the login continues when it is closed
            if (interstitialAd.isAdLoaded() || mInterstitialAd.isLoaded()) {
                loader.setVisibility(View.VISIBLE);
                // The loader covers the screen during the 2000 ms delay. The ads are checked again
                // inside run because their state can change during the wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The Facebook ad is chosen when both are loaded. After show() the login
                        // waits for that ad's close callback.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            loader.setVisibility(View.GONE);
                        } else {
                            // Neither ad is still loaded, so the login runs now with the same
                            // steps as the close callbacks.
                            loader.setVisibility(View.GONE);
                            ad_sr = 0;


                            if (userNameEditText.getText().toString().equals("")) {
                                App.getInstance().showAlert(LoginActivity_sastra.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                            } else if (App.getInstance().isNetworkAvailable()) {
                                userContainer.setVisibility(View.GONE);
                                stylishProgress.setVisibility(View.VISIBLE);
                                mTextsearch.setVisibility(View.VISIBLE);
                                ivLetsGO.setVisibility(View.GONE);
                                logindemoimg.setVisibility(View.VISIBLE);
                                login_icon.setVisibility(View.GONE);
                                userNameEditText.setVisibility(View.GONE);
                                user_icon.setVisibility(View.GONE);
                                ivMore1.setVisibility(View.VISIBLE);
                                hideKeyboard();
                                login();
                            } else {
                                App.getInstance().showAlert(LoginActivity_sastra.this, "Internet Requires!", "Internet requires to get connected..");
                            }
                            // A StartApp ad is shown only when START_APP_ID is not empty, and only
                            // on this fallback path.
                            if (!Zcard_Const.START_APP_ID.equalsIgnoreCase("")) {
                                StartAppAd.showAd(LoginActivity_sastra.this);
                            }
                        }
                    }
                }, 2000);


            } else {
                // No ad was loaded when the image was tapped, so the login starts at once, without
                // the loader or the delay.
                ad_sr = 0;


                if (userNameEditText.getText().toString().equals("")) {
                    App.getInstance().showAlert(LoginActivity_sastra.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                } else if (App.getInstance().isNetworkAvailable()) {
                    userContainer.setVisibility(View.GONE);
                    stylishProgress.setVisibility(View.VISIBLE);
                    mTextsearch.setVisibility(View.VISIBLE);
                    ivLetsGO.setVisibility(View.GONE);
                    logindemoimg.setVisibility(View.VISIBLE);
                    login_icon.setVisibility(View.GONE);
                    userNameEditText.setVisibility(View.GONE);
                    user_icon.setVisibility(View.GONE);
                    ivMore1.setVisibility(View.VISIBLE);
                    hideKeyboard();
                    login();
                } else {
                    App.getInstance().showAlert(LoginActivity_sastra.this, "Internet Requires!", "Internet requires to get connected..");
                }
            }

        }
    }

}
