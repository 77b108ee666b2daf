/*
 * Shows the ad close screen; on creation it only inflates its layout and adds no behaviour of its
 * own.
 */
package braberex.videochat.niyati.livechat.ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import braberex.videochat.niyati.livechat.R;

public class AdActivityClose extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_close);
    }
}
