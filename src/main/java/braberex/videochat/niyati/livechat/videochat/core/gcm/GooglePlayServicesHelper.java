package braberex.videochat.niyati.livechat.videochat.core.gcm;

/**
 * Held by the base screen for Google Play services work; nothing uses it yet.
 */
public class GooglePlayServicesHelper {
}
