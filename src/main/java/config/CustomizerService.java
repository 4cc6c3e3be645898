package config;

import retrofit2.http.GET;
import retrofit2.http.Query;

import retrofit2.Response;

import okhttp3.ResponseBody;

import io.reactivex.Single;

public interface CustomizerService {

    /**
     * Gets the customizer values for one key (device, user or profile id). The endpoint is the
     * customizerBaseUrl config entry itself, that CustomizerServer uses as its base URL.
     */
    @GET(".")
    Single<Response<ResponseBody>> fetchCustomizer(@Query("platform") String platform, @Query("uid") String uid, @Query("applaunch") String applaunchName, @Query("version") String version);
}
