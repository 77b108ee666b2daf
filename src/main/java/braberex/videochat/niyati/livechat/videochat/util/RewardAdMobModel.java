package braberex.videochat.niyati.livechat.videochat.util;

import android.content.Context;

/**
 * Holder for the rewarded video ad that the coin screen would offer; it loads nothing yet.
 */
public class RewardAdMobModel {
    /**
     * The constructor keeps no reference to context.
     */
    public RewardAdMobModel(Context context) {
    }
}
