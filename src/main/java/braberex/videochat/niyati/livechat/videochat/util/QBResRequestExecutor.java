/*
 * Forwards user sign-up and sign-in to the chat SDK's QBUsers; the outcome reaches the caller only
 * through the given callback.
 */
package braberex.videochat.niyati.livechat.videochat.util;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

/**
 * Sends the chat service's user requests.
 */
public class QBResRequestExecutor {

    public void signUpNewUser(QBUser newQbUser, QBEntityCallback<QBUser> callback) {
        QBUsers.signUp(newQbUser, callback);
    }

    public void signInUser(QBUser currentQbUser, QBEntityCallback<QBUser> callback) {
        QBUsers.signIn(currentQbUser, callback);
    }
}
