/*
 * Keeps pending in-app subscription data in the default SharedPreferences as JSON, next to a
 * counter of restore attempts under a second key. Storing new data always resets the counter to 0;
 * updateRestoreAttempts overwrites it, and clearing removes both keys. Uri values are written as
 * plain strings by UriSerializer, and UriDeserializer parses such strings back when the stored
 * JSON is read.
 */
package fr.m6.m6replay.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;

import fr.m6.m6replay.model.PendingSubscriptionData;

import java.lang.reflect.Type;

public class InAppBillingStorageHelper {

    /**
     * Static counter held in memory, separate from the counter under KEY_PACK_RESTORE_ATTEMPTS
     * that the methods below persist.
     */
    public static int sCurrentRestoreAttempts;

    public static void storeSubscriptionPendingDataToDisk(Context context, PendingSubscriptionData subscriptionData) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Each Uri is written as its string form rather than through Gson's field-by-field
        // reflection.
        gsonBuilder.registerTypeAdapter(Uri.class, new UriSerializer());
        Gson gson = gsonBuilder.create();
        String subscriptionDataJson = gson.toJson(subscriptionData);
        // apply() writes to disk asynchronously, and the counter reset below is a separate edit.
        sharedPreferences.edit().putString("KEY_PENDING_SUBSCRIPTION_DATA", subscriptionDataJson).apply();
        // New pending data starts with zero restore attempts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_PACK_RESTORE_ATTEMPTS", 0).apply();
    }

    public static void updateRestoreAttempts(Context context, int restoreAttempts) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_PACK_RESTORE_ATTEMPTS", restoreAttempts).apply();
    }

    public static void clearSubscriptionPendingDataFromDisk(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("KEY_PENDING_SUBSCRIPTION_DATA").apply();
        // Both keys are removed together, so no stale counter remains for the next pending
        // subscription.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("KEY_PACK_RESTORE_ATTEMPTS").apply();
    }

    public static class UriSerializer implements com.google.gson.JsonSerializer<Uri>
    {
        @Override
        public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context)
        {
            // toString gives the full URI text, which Uri.parse in UriDeserializer turns back into
            // a Uri.
            return new JsonPrimitive(src.toString());
        }
    }

    public static class UriDeserializer implements JsonDeserializer<Uri> {

        @Override
        public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return Uri.parse(json.getAsString());
        }
    }
}
