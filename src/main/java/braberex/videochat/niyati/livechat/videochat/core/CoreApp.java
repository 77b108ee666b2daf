package braberex.videochat.niyati.livechat.videochat.core;

import android.app.Application;

/**
 * Base Application of the app; App adds the singleton and the shared state on top of it.
 */
public class CoreApp extends Application {
}
