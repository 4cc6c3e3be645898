package config;

import annotations.EncodedValue;
import annotations.GetRequest;

import api.ApiResponse;

import okhttp3.ResponseBody;

import io.reactivex.Single;

import tracking2.TrackEvent;

public interface ConfigFileService {

    /**
     * Gets the key file whose name joins code and version with a hyphen and ends in .key.json.
     */
    @TrackEvent(key = "applaunch")
    @GetRequest("{code}-{version}.key.json")
    Single<ApiResponse<ResponseBody>> fetchKeyFile(@EncodedValue("code") String code, @EncodedValue("version") String version);
}
