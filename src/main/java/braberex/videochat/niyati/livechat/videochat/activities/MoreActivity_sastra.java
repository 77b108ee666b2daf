/*
 * Shows the More screen, which the login screen's More icon opens; on creation it only inflates
 * its layout.
 */
package braberex.videochat.niyati.livechat.videochat.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import braberex.videochat.niyati.livechat.R;

public class MoreActivity_sastra extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_sastra);
    }
}
