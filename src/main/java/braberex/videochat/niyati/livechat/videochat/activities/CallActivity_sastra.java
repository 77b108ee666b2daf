package braberex.videochat.niyati.livechat.videochat.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The call screen, which App keeps a reference to while it is open.
 */
public class CallActivity_sastra extends AppCompatActivity {
}
