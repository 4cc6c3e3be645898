/*
 * Forwards a click to the adapter's listener together with the media captured at creation; the
 * listener is read at click time, and a null listener makes the click do nothing.
 */
package app.programlist;

import android.view.View;

import fr.m6.m6replay.model.replay.Media;

public final class MediaClickListener implements View.OnClickListener {

    public final MediaAdapter adapter;
    public final Media media;

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onMediaClick(this.media);
        }
    }

    public MediaClickListener(MediaAdapter mediaAdapter, Media media) {
        this.adapter = mediaAdapter;
        this.media = media;
    }

}
