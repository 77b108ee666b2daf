/*
 * Models the API server's JSON answer, parsed by Gson: a success flag and an output object holding
 * the user id and the online user count as text.
 */
package braberex.videochat.niyati.livechat.videochat.pojo.login;

import com.google.gson.annotations.SerializedName;

/**
 * The API server's answer to login, update and the user count.
 */
public class MainLogin {
    private boolean status;
    private Output output;

    public boolean getStatus() {
        return status;
    }

    public Output getOutput() {
        return output;
    }

    public static class Output {
        /**
         * Maps the JSON key user_id. online_users needs no mapping because the field name matches
         * its key.
         */
        @SerializedName("user_id")
        private int userId;
        private String online_users;

        public int getUserId() {
            return userId;
        }

        public String getOnline_users() {
            return online_users;
        }
    }
}
