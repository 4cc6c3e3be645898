/*
 * Pairs a context-based AssetStorage with an AssetImageLoader; clearCache passes its string to the
 * storage's clear.
 */
package inapp.assets;

import android.content.Context;

public final class AssetCache {
    public final AssetStorage storage;

    public AssetImageLoader assetPreparer;

    public AssetCache(Context context) {
        this.storage = new AssetStorage(context);
        this.assetPreparer = new AssetImageLoader();
    }

    public final void clearCache(String str) {
        this.storage.clear(str);
    }

}
