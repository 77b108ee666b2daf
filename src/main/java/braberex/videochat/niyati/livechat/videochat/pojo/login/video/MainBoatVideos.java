/*
 * Holds the API server's video list answer as Gson parses it: an integer status and the list of
 * entries.
 */
package braberex.videochat.niyati.livechat.videochat.pojo.login.video;

import java.util.List;

/**
 * The API server's list of videos.
 */
public class MainBoatVideos {
    private int status;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }
}
