// Stand-in for Firebase Remote Config's ConfigStorageClient (com.google.firebase.remoteconfig
// .internal), which no registry here serves: the app's file that one config cache is kept in.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /** The config kept in the file, or null when there is no file or it holds no config. */
    public synchronized ConfigContainer read() throws IOException {
        try (FileInputStream in = context.openFileInput(fileName)) {
            byte[] buffer = new byte[in.available()];
            int length = in.read(buffer, 0, buffer.length);
            return ConfigContainer.copyOf(new JSONObject(new String(buffer, 0, Math.max(length, 0), StandardCharsets.UTF_8)));
        } catch (FileNotFoundException | JSONException e) {
            return null;
        }
    }

    /** Replaces the file's content with the config. */
    public synchronized Void write(ConfigContainer container) throws IOException {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(container.toString().getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }
}
