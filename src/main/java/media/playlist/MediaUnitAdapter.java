/*
 * Base for the playlist adapters. It holds the current media unit and the playing row, and reuses
 * row views through a holder kept in each view's tag. Subclasses supply the layout and the per-row
 * binding. getView binds the row's content, then marks whether it is playing, then sizes the media
 * view.
 */
package media.playlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adapter.SimpleListAdapter;

import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.widget.media.MediaView;

import hu.welnovik.android.rtlmost.R;

public abstract class MediaUnitAdapter<T> extends SimpleListAdapter<T> implements MediaUnitListAdapter {
    // Position of the item currently playing, -1 when none is.
    public int playingPosition = -1;
    public MediaUnit mediaUnit;

    /**
     * Caches the MediaView lookup so a recycled row skips findViewById.
     */
    public final class MediaViewHolder {
        public MediaView mediaView;

        public MediaViewHolder(View view) {
            this.mediaView = (MediaView) view.findViewById(R.id.media);
        }
    }

    public abstract void bindMediaView(MediaView mediaView, int position);

    public abstract int getLayoutResId();

    public MediaUnitAdapter(Context context) {
        super(context);
    }

    @Override
    public void setMediaUnit(MediaUnit mediaUnit) {
        // Only stores the unit; the subclasses here override this to rebuild their items too.
        this.mediaUnit = mediaUnit;
    }

    /**
     * Returns null when no unit is set.
     */
    public final Media getMedia() {
        MediaUnit mediaUnit = this.mediaUnit;
        return mediaUnit != null ? mediaUnit.media : null;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void setPlayingPosition(int position) {
        // Refreshes only on a real change: setting 2 twice triggers one redraw.
        if (this.playingPosition != position) {
            this.playingPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        MediaViewHolder mediaViewHolder;
        // A recycled view is assumed to carry a holder that this adapter set as its tag.
        if (view == null) {
            view = this.inflater.inflate(getLayoutResId(), parent, false);
            mediaViewHolder = new MediaViewHolder(view);
            view.setTag(mediaViewHolder);
        } else {
            mediaViewHolder = (MediaViewHolder) view.getTag();
        }
        bindMediaView(mediaViewHolder.mediaView, position);
        // Only the row equal to playingPosition shows as playing; -1 matches none.
        mediaViewHolder.mediaView.setPlaying(this.playingPosition == position);
        MediaView mediaView = mediaViewHolder.mediaView;
        // Passes the container's layout width, which may be a LayoutParams constant such as
        // MATCH_PARENT (-1) rather than pixels.
        mediaView.bindView(mediaView.findViewById(R.id.media_container).getLayoutParams().width);
        return view;
    }
}
