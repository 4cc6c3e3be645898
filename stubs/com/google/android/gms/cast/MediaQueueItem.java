// Stand-in for MediaQueueItem of the Google Cast SDK (com.google.android.gms:play-services-cast),
// which no registry here serves: one entry of a receiver's queue.
package com.google.android.gms.cast;

public class MediaQueueItem {
    private final int itemId;
    private final MediaInfo media;

    public MediaQueueItem(int itemId, MediaInfo media) {
        this.itemId = itemId;
        this.media = media;
    }

    public int getItemId() { return itemId; }
    public MediaInfo getMedia() { return media; }
}
