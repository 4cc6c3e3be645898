/*
 * Retrofit GET for the key JSON file at the relative path code-version, with both values inserted
 * as already URL-encoded; emits the raw response once.
 */
package config;

import retrofit2.http.GET;
import retrofit2.http.Path;

import retrofit2.Response;

import okhttp3.ResponseBody;

import io.reactivex.Single;

import tracking2.TrackEvent;

public interface ConfigFileService {

    @TrackEvent(key = "applaunch")
    @GET("{code}-{version}.key.json")
    Single<Response<ResponseBody>> fetchKeyFile(@Path(value = "code", encoded = true) String code, @Path(value = "version", encoded = true) String version);
}
