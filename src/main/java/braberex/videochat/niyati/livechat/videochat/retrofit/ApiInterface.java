/*
 * Declares the API server's calls for Retrofit, each path relative to the base address. login and
 * update send form-encoded POST fields; usercount and botvideo are plain GETs. The first three all
 * answer with a MainLogin.
 */
package braberex.videochat.niyati.livechat.videochat.retrofit;

import braberex.videochat.niyati.livechat.videochat.pojo.login.MainLogin;
import braberex.videochat.niyati.livechat.videochat.pojo.login.video.MainBoatVideos;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("login")
    Call<MainLogin> login(@Field("android_id") String androidId, @Field("name") String name, @Field("gender") int gender);

    @FormUrlEncoded
    @POST("update")
    Call<MainLogin> update(@Field("android_id") String androidId, @Field("quickblox_id") int quickbloxId, @Field("name") String name);

    @GET("usercount")
    Call<MainLogin> getUsercount();

    @GET("botvideo")
    Call<MainBoatVideos> getBotVideo();
}
