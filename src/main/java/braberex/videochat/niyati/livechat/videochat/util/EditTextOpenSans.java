/*
 * An EditText drawn in the Open Sans face, loaded from the app's assets each time one is made; its
 * only constructor is the one layout inflation calls.
 */
package braberex.videochat.niyati.livechat.videochat.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText in the Open Sans face.
 */
public class EditTextOpenSans extends AppCompatEditText {

    public EditTextOpenSans(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
    }
}
