/*
 * Shows the screen a login moves on to. The static start method builds the launching intent and
 * passes, as a boolean extra, whether the screen runs for a call; onCreate only inflates the
 * layout.
 */
package braberex.videochat.niyati.livechat.videochat.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import braberex.videochat.niyati.livechat.R;

/**
 * The screen a login ends on, while a stranger is searched for.
 */
public class SearchingActivity_sastra extends AppCompatActivity {
    private static final String EXTRA_IS_STARTED_FOR_CALL = "isRunForCall";

    /**
     * Launches the screen from any context. The flag goes under the isRunForCall key, so any code
     * that reads the extra must use that key.
     */
    public static void start(Context context, boolean isRunForCall) {
        Intent intent = new Intent(context, SearchingActivity_sastra.class);
        intent.putExtra(EXTRA_IS_STARTED_FOR_CALL, isRunForCall);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching_sastra);
    }
}
