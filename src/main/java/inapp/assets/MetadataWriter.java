/*
 * Runnable that wraps assets.s as JSON and writes its text to the file in assets.r.
 * AssetImageLoader schedules one after each successful download, under its lock. Failures while
 * writing are logged and not rethrown.
 */
package inapp.assets;

import com.urbanairship.iam.assets.Assets;
import com.urbanairship.json.JsonValue;

import java.io.File;
import java.io.FileOutputStream;

import logging.LogHelper;

public final class MetadataWriter implements Runnable {

    public final Assets assets;

    public MetadataWriter(Assets assets) {
        this.assets = assets;
    }

    @Override
    public final void run() {
        File metadataFile = this.assets.r;
        JsonValue json = JsonValue.wrapOpt(this.assets.s);
        this.assets.m();

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(metadataFile);
            fileOutputStream.write(json.toString().getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            LogHelper.error(e, "Failed to write metadata.");
        } finally {
            Assets.c(fileOutputStream);
        }
    }

}
