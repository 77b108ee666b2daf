/*
 * Full-screen house ad that loads, with Picasso, the icon of the first promoted app in
 * Ads_MoreApps' interstitial list and opens that app's store page on tap. When
 * Zcard_Const.local_intertial is false it only shows a toast. Both the close button and Back open
 * AdActivityClose with FLAG_ACTIVITY_CLEAR_TOP.
 */
package braberex.videochat.niyati.livechat.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import braberex.videochat.niyati.livechat.R;

import java.util.ArrayList;

public class Local_Interstitial extends AppCompatActivity {

    private ImageView mAdimg, mClose;

    private ArrayList<Ads_MoreApps> intertialData;

    private String app_name, package_name, app_icon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_interstitial);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mAdimg = findViewById(R.id.imgad);

        // Precondition: local_intertial is true only while the interstitial list has an entry;
        // with an empty list, get(0) throws IndexOutOfBoundsException.
        if (Zcard_Const.local_intertial){

            intertialData = Ads_MoreApps.getArrAdDataInterstitial();
            Picasso.get().load(intertialData.get(0).getApp_icon()).into(mAdimg);

            mAdimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the first item of the list obtained in onCreate at tap time, not a
                    // copy taken earlier.
                    gotoAppStore(intertialData.get(0).getApp_name(), intertialData.get(0).getPackage_name());
                }
            });
        }else {
            Toast.makeText(Local_Interstitial.this, "Ads is loading", Toast.LENGTH_SHORT).show();
        }

        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Local_Interstitial.this, AdActivityClose.class);
                // With CLEAR_TOP, if AdActivityClose is already in the task, the activities above
                // it, this one included, are removed instead of a new copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    /**
     * Tries the market: scheme first; when no app can handle it, falls back to the web store page
     * for the same package id.
     */
    private void gotoAppStore(String app_name, String package_name) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
        }
    }

    @Override
    public void onBackPressed() {

            // Back never simply returns to the previous screen; it follows the same route as the
            // close button.
            Intent intent = new Intent(Local_Interstitial.this, AdActivityClose.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);


    }
}
