/*
 * Runs the launch screen: it clears stored user data, resets the BUSY preference, plays a logo
 * animation, then makes sure READ_PHONE_STATE and CAMERA are granted before continuing. Once the
 * permissions are in place, goForIt marks the App as initialised and, if the config check passes,
 * asks CoreSplashActivity to move on after its delay. proceedToTheNextActivity, overridden here,
 * opens the login screen and closes the splash.
 */
package braberex.videochat.niyati.livechat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import braberex.videochat.niyati.livechat.ads.Zcard_Const;
import braberex.videochat.niyati.livechat.videochat.App;
import braberex.videochat.niyati.livechat.videochat.activities.LoginActivity_sastra;
import braberex.videochat.niyati.livechat.videochat.core.ui.activity.CoreSplashActivity;
import braberex.videochat.niyati.livechat.videochat.core.utils.SharedPrefsHelper;
import braberex.videochat.niyati.livechat.videochat.util.SecurePreferences;
import braberex.videochat.niyati.livechat.videochat.utils.UsersUtils;

public class SplashActivity_niyati extends CoreSplashActivity
{

	ImageView logo;
	Animation zoomout,zoomin;
	private SharedPrefsHelper sharedPrefsHelper;
	/**
	 * Request code that ties the requestPermissions calls to the matching case in
	 * onRequestPermissionsResult.
	 */
	private static final int REQUEST_PERMISSIONS = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_niyati);
		// Both branches run the same steps, so is_Ads_Active does not change how the splash
		// behaves.
		if(Zcard_Const.is_Ads_Active){
			UsersUtils.removeUserData(getApplicationContext());
			logo=findViewById(R.id.logo);
			// Scale X and Y go from the current size to half and back (one reversed repeat) at
			// 3333 ms each way, about 6.7 s in total.
			ObjectAnimator animSx = ObjectAnimator.ofFloat(logo, "scaleX", 0.5f);
			animSx.setRepeatMode(ValueAnimator.REVERSE);
			animSx.setRepeatCount(1);
			animSx.setDuration(3333);

			ObjectAnimator animSy = ObjectAnimator.ofFloat(logo, "scaleY", 0.5f);
			animSy.setRepeatMode(ValueAnimator.REVERSE);
			animSy.setRepeatCount(1);
			animSy.setDuration(3333);

			// Rotation runs from 0 to 360 degrees twice (one restarting repeat) at 3333 ms each,
			// so two full turns over about 6.7 s.
			ObjectAnimator animRot= ObjectAnimator.ofFloat(logo, "rotation", 0.0f, 360.0f);
			animRot.setRepeatMode(ValueAnimator.RESTART);
			animRot.setRepeatCount(1);
			animRot.setDuration(3333);

			AnimatorSet animSetXY = new AnimatorSet();
			animSetXY.play(animSx).with(animSy);
			// The rotation starts only after the scale animation ends, so the whole sequence takes
			// roughly 13.3 s.
			animSetXY.play(animSx).before(animRot);
			animSetXY.start();
			// Resets the BUSY flag to false on every launch.
			SecurePreferences.setPreferenceBoolean(SecurePreferences.BUSY,false,SplashActivity_niyati.this);
		}else{
			UsersUtils.removeUserData(getApplicationContext());
			logo=findViewById(R.id.logo);
			ObjectAnimator animSx = ObjectAnimator.ofFloat(logo, "scaleX", 0.5f);
			animSx.setRepeatMode(ValueAnimator.REVERSE);
			animSx.setRepeatCount(1);
			animSx.setDuration(3333);

			ObjectAnimator animSy = ObjectAnimator.ofFloat(logo, "scaleY", 0.5f);
			animSy.setRepeatMode(ValueAnimator.REVERSE);
			animSy.setRepeatCount(1);
			animSy.setDuration(3333);

			ObjectAnimator animRot= ObjectAnimator.ofFloat(logo, "rotation", 0.0f, 360.0f);
			animRot.setRepeatMode(ValueAnimator.RESTART);
			animRot.setRepeatCount(1);
			animRot.setDuration(3333);

			AnimatorSet animSetXY = new AnimatorSet();
			animSetXY.play(animSx).with(animSy);
			animSetXY.play(animSx).before(animRot);
			animSetXY.start();
			SecurePreferences.setPreferenceBoolean(SecurePreferences.BUSY,false,SplashActivity_niyati.this);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int phonePermission = ContextCompat.checkSelfPermission(this,
					android.Manifest.permission.READ_PHONE_STATE);
			int cameraPermission = ContextCompat.checkSelfPermission(this,
					android.Manifest.permission.CAMERA);
			// This branch runs only when both permissions are granted.
			if (phonePermission != PackageManager.PERMISSION_DENIED && cameraPermission != PackageManager.PERMISSION_DENIED) {
				goForIt();
			} else {
				// Asks for both permissions together; the answer arrives in
				// onRequestPermissionsResult under REQUEST_PERMISSIONS.
				requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE,
						android.Manifest.permission.CAMERA }, REQUEST_PERMISSIONS);
			}
		} else {
			// Before Android 6.0, permissions are granted at install time, so the app continues
			// without asking.
			goForIt();
		}
	}


	private void goForIt() {

		sharedPrefsHelper = SharedPrefsHelper.getInstance();
		App.getInstance().isAppInited = true;

		// It continues only when checkConfigsWithSnackebarError returns true; otherwise nothing
		// further is started here.
		if (checkConfigsWithSnackebarError()) {
			proceedToTheNextActivityWithDelay();
		}

	}

	@Override
	protected String getAppName() {
		return getString(R.string.splash_app_title);
	}

	@Override
	protected void proceedToTheNextActivity()
	{
		// finish() removes the splash so that pressing back on the login screen does not return to
		// it.
		LoginActivity_sastra.start(this);
		finish();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Sets isAppInited again on every resume, not only when goForIt runs.
		App.getInstance().isAppInited = true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults){
		switch (requestCode) {
			case REQUEST_PERMISSIONS:
				// Both results must be granted, in the order they were requested. On a denial it
				// asks again while Android still shows the request; after "don't ask again" it stops.
				if (grantResults.length == 2
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED
						&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
					goForIt();
				} else if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_PHONE_STATE)
						|| shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
					requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE,
							android.Manifest.permission.CAMERA}, REQUEST_PERMISSIONS);
				}
				break;
			default:
				// Request codes other than REQUEST_PERMISSIONS go to the superclass handler.
				super.onRequestPermissionsResult(requestCode, permissions,
						grantResults);
				break;
		}
	}
}
