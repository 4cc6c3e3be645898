// Stand-in for GigyaApiResponse of the Gigya Android SDK, which no registry here serves: one JSON
// answer, read field by field or whole into a model class (with Gson, as the real SDK).
package com.gigya.android.sdk.api;

import com.google.gson.Gson;
import org.json.JSONException;
import org.json.JSONObject;

public class GigyaApiResponse {
    private static final Gson GSON = new Gson();

    private final String json;
    private final JSONObject object;

    public GigyaApiResponse(String json) {
        this.json = json;
        JSONObject parsed;
        try {
            parsed = new JSONObject(json == null ? "{}" : json);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        this.object = parsed;
    }

    public String asJson() { return json; }

    public int getErrorCode() { return object.optInt("errorCode", 0); }

    public String getErrorDetails() { return object.has("errorDetails") ? object.optString("errorDetails") : null; }

    public String getCallId() { return object.has("callId") ? object.optString("callId") : null; }

    /** The value under the key, as the given class; null when there is none. */
    public <V> V getField(String key, Class<V> clazz) {
        Object value = object.opt(key);
        if (value == null || value == JSONObject.NULL) return null;
        if (clazz == String.class) return clazz.cast(String.valueOf(value));
        return GSON.fromJson(value.toString(), clazz);
    }

    /** The whole answer read into the class; null when it does not fit. */
    public <V> V parseTo(Class<V> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
