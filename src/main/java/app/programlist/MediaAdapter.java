/*
 * Binds Media items to MediaView rows sized from dimension resources. If program is set, every row
 * shows that program; otherwise each media supplies its own. The row at playingPosition is marked
 * playing and has no click handler, while the other rows forward clicks to listener through
 * MediaClickListener. getMediaCount is the hook that PagingMediaAdapter overrides to count only
 * loaded media.
 */
package app.programlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.widget.media.MediaView;
import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;

import java.util.List;

/**
 * Media adapter
 */
public class MediaAdapter extends ItemAdapter<Media, RecyclerView.ViewHolder> {
    public interface OnMediaClickListener {
        void onMediaClick(Media media);
    }

    /**
     * onCreateViewHolder inflates itemLayout, so changing itemLayout takes effect only for holders
     * created afterwards.
     */
    public static final int defaultItemLayout = LayoutResources.media_view_program_config_item;

    public static final class MediaViewHolder extends RecyclerView.ViewHolder {

        public MediaView mediaView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            mediaView = itemView.findViewById(ViewIds.media);
        }
    }

    /**
     * Only constructs the adapter; callers configure it through its public fields.
     */
    public static final class MediaAdapterBuilder {
        public MediaAdapter adapter;

        public MediaAdapterBuilder(Context context) {
            this.adapter = new MediaAdapter(context);
        }
    }

    public OnMediaClickListener listener;
    public int itemLayout = defaultItemLayout;
    public Program program;
    /**
     * NO_POSITION (-1) means that no row is playing.
     */
    public int playingPosition;

    public MediaAdapter(Context context) {
        super(context, null);

        Theme theme = Theme.DEFAULT_THEME;

        playingPosition = RecyclerView.NO_POSITION;
        // Width and height in pixels come from dimension resources.
        setItemSize(
                context.getResources().getDimensionPixelSize(DimenResources.program_subcategory_media_item_width),
                context.getResources().getDimensionPixelSize(DimenResources.program_subcategory_media_item_height));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setItems(List<Media> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Bounds come from getMediaCount, so a non-media row such as a paging footer gets id 0.
        // The id is the hashCode of mediaId, so two different ids can collide.
        if (0 <= position && position < getMediaCount()) {
            return getItem(position).mediaId.hashCode();
        } else {
            return 0L;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MediaViewHolder viewHolder = (MediaViewHolder) holder;

        Media media = getItem(position);

        // Only positive sizes overwrite the layout params; zero keeps the inflated size.
        if (itemWidth > 0) {
            viewHolder.itemView.getLayoutParams().width = itemWidth;
        }

        if (itemHeight > 0) {
            viewHolder.itemView.getLayoutParams().height = itemHeight;
        }

        // Read after the override, so bindView gets the width actually applied; this may be a
        // negative layout constant when the layout does not set an exact size.
        int mediaViewWidth = viewHolder.itemView.getLayoutParams().width;

        if (program != null) {
            viewHolder.mediaView.setMedia(media);
            viewHolder.mediaView.setProgram(program);
        } else {
            viewHolder.mediaView.setMediaWithProgram(media);
        }

        boolean isPlaying = position == playingPosition;
        viewHolder.mediaView.setPlaying(isPlaying);
        viewHolder.mediaView.bindView(mediaViewWidth);

        // The playing row sets a null listener, which clears a handler left on a recycled holder.
        if (!isPlaying) {
            viewHolder.itemView.setOnClickListener(new MediaClickListener(this, media));
        } else {
            viewHolder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Media rows are type 1; PagingMediaAdapter reserves 2 for its footer.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    public int getMediaCount() {
        return getItemCount();
    }
}
