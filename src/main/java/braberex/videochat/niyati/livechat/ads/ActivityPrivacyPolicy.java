/*
 * Shows the privacy-policy page from Zcard_Const.PRIVACY_POLICY in a full-screen WebView with
 * JavaScript on, and keeps every followed link inside that same view. A progress dialog opened in
 * onCreate is closed when a page finishes or when the activity is destroyed. Load errors are shown
 * in one reusable alert. Whether Back leaves the screen depends on Zcard_Const.AD_SCREEN_VISIBLE,
 * which the splash screen fills from the server.
 */
package braberex.videochat.niyati.livechat.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import braberex.videochat.niyati.livechat.R;

public class ActivityPrivacyPolicy extends Activity {

    private ProgressDialog progressBar;
    private WebView webview;
    private static final String TAG = "Main";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting one after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ads_privacy_policy);

        webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // One dialog is built up front and reused by the error callback, so repeated errors update
        // and re-show the same alert rather than stacking new ones.
        final AlertDialog alertDialog = new AlertDialog.Builder(
                ActivityPrivacyPolicy.this).create();
        // Shown before loading starts; progressBar must be non-null by the time onPageFinished or
        // onDestroy reads it.
        progressBar = ProgressDialog.show(ActivityPrivacyPolicy.this, "Please Wait...",
                "Loading...");


        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "Processing webview url click...");
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing links to a browser.
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                // onPageFinished can fire more than once, for example across redirects, so the
                // dialog is dismissed only while it is still showing.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        webview.loadUrl(Zcard_Const.PRIVACY_POLICY);

    }

    @Override
    public void onBackPressed() {

        // Back leaves only when the flag is exactly "YES": it first opens AdActivityFirst, then
        // finishes this screen through super. For any other value the press has no effect.
        if (Zcard_Const.AD_SCREEN_VISIBLE.equals("YES")){
            startActivity(new Intent(ActivityPrivacyPolicy.this, AdActivityFirst.class));
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Guards against dismissing a dialog that onPageFinished already closed.
        if (progressBar.isShowing()) {
            progressBar.dismiss();
        }
        super.onDestroy();
    }

}
