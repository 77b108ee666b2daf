package braberex.videochat.niyati.livechat.videochat.pojo.login.video;

/**
 * One entry of the API server's video list.
 */
public class Data {
}
