// Stand-in for MediaQueueArrayAdapter of the Google Cast framework (play-services-cast-framework),
// which no registry here serves: a list adapter over a MediaQueue, redrawn when the queue changes.
package com.google.android.gms.cast.framework.media;

import android.content.Context;
import android.widget.ArrayAdapter;
import com.google.android.gms.cast.MediaQueueItem;

public class MediaQueueArrayAdapter extends ArrayAdapter<MediaQueueItem> {
    private final MediaQueue mediaQueue;

    public MediaQueueArrayAdapter(MediaQueue mediaQueue, Context context, int resource) {
        super(context, resource);
        this.mediaQueue = mediaQueue;
        mediaQueue.registerCallback(new MediaQueue.Callback() {
            @Override
            public void itemsReloaded() {
                notifyDataSetChanged();
            }
        });
    }

    public MediaQueue getMediaQueue() { return mediaQueue; }

    @Override
    public int getCount() { return mediaQueue.getItemCount(); }

    @Override
    public MediaQueueItem getItem(int position) { return mediaQueue.getItemAtIndex(position); }
}
