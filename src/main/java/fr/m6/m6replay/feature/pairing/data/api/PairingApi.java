/*
 * Retrofit endpoints to list, link and unlink boxes for a user on a platform, each returning an
 * RxJava type that sends the request when subscribed. Every call passes an AuthenticationTag as
 * the request tag, and platformCode and uid fill the URL path.
 */
package fr.m6.m6replay.feature.pairing.data.api;

import fr.m6.m6replay.feature.authentication.AuthenticationTag;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Tag;

public interface PairingApi {

    /**
     * Returns the raw Response with an unparsed body, so callers check the status code and decode
     * the box list themselves.
     */
    @GET("platforms/{platformCode}/users/{uid}/boxes")
    Single<Response<ResponseBody>> getBoxList(@Tag AuthenticationTag authenticationTag,
                                        @Path("platformCode") String platformCode,
                                        @Path("uid") String uid);

    /**
     * Sends pairToken as the form field pair_token; FormUrlEncoded is required for Retrofit to
     * accept the Field parameter.
     */
    @FormUrlEncoded
    @POST("platforms/{platformCode}/users/{uid}/box")
    Single<Response<ResponseBody>> linkBox(@Tag AuthenticationTag authenticationTag,
                                           @Path("platformCode") String platformCode,
                                           @Path("uid") String uid,
                                           @Field("pair_token") String pairToken);

    /**
     * Completable drops any body and only signals success or failure; boxType and boxId together
     * pick the box to remove.
     */
    @DELETE("platforms/{platformCode}/users/{uid}/boxTypes/{boxType}/boxIds/{boxId}")
    Completable unlinkBox(@Tag AuthenticationTag authenticationTag,
                          @Path("platformCode") String platformCode,
                          @Path("uid") String uid,
                          @Path("boxType") String boxType,
                          @Path("boxId") String boxId);
}
