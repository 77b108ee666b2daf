package braberex.videochat.niyati.livechat.videochat.retrofit;

import braberex.videochat.niyati.livechat.R;
import braberex.videochat.niyati.livechat.videochat.App;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app's API server, whose address is the api_base_url setting.
 */
public class ApiClient {
    private static Retrofit retrofit;

    /**
     * Built once, on first use. baseUrl must end in a slash or Retrofit throws, and a later change
     * to the setting is not picked up.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * The video list lives on the same server.
     */
    public static Retrofit getClientG() {
        return getClient();
    }
}
