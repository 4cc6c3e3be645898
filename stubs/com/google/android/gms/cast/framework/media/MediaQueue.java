// Stand-in for MediaQueue of the Google Cast framework (play-services-cast-framework), which no
// registry here serves: the receiver's queue as a sender sees it. No receiver is ever reached
// here, so it stays as its client fills it.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaQueueItem;
import java.util.ArrayList;
import java.util.List;

public class MediaQueue {
    private final List<MediaQueueItem> items = new ArrayList<>();
    private final List<Callback> callbacks = new ArrayList<>();

    MediaQueue() {}

    public int getItemCount() { return items.size(); }

    public MediaQueueItem getItemAtIndex(int index) { return getItemAtIndex(index, true); }

    /** The item at this index, or null when there is none; nothing is fetched from a receiver. */
    public MediaQueueItem getItemAtIndex(int index, boolean fetchIfNeeded) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public void registerCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    void setItems(List<MediaQueueItem> newItems) {
        items.clear();
        items.addAll(newItems);
        for (Callback callback : new ArrayList<>(callbacks)) callback.itemsReloaded();
    }

    public abstract static class Callback {
        public void itemsReloaded() {}
    }
}
