/*
 * Retrofit interface for a user's boxes on a given platform. It lists the boxes, pairs a new box
 * by posting a form-encoded pair token, and deletes one box by its type and id. Each of the three
 * calls is marked @Authenticated.
 */
package app.box.api;

import io.reactivex.Single;

import headers.Authenticated;

import app.box.Box;

import java.util.List;

import retrofit2.Response;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BoxApi {
    @Authenticated
    @DELETE("platforms/{platformCode}/users/{uid}/boxTypes/{boxType}/boxIds/{boxId}")
    io.reactivex.Completable deleteBox(@Path("platformCode") String platformCode, @Path("uid") String uid, @Path("boxType") String boxType, @Path("boxId") String boxId);

    @Authenticated
    @GET("platforms/{platformCode}/users/{uid}/boxes")
    Single<List<Box>> getBoxes(@Path("platformCode") String platformCode, @Path("uid") String uid);

    /**
     * The Box comes back wrapped in a Response, so the caller can read the HTTP status and headers
     * as well as the parsed body.
     */
    @Authenticated
    @FormUrlEncoded
    @POST("platforms/{platformCode}/users/{uid}/box")
    Single<Response<Box>> pairBox(@Path("platformCode") String platformCode, @Path("uid") String uid, @Field("pair_token") String pairToken);
}
