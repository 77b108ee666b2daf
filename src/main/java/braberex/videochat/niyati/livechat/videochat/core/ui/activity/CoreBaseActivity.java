package braberex.videochat.niyati.livechat.videochat.core.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the screens that share the app-wide helpers.
 */
public abstract class CoreBaseActivity extends AppCompatActivity {
}
