/*
 * Shows the clips of one media as fixed-size MediaView cards in a RecyclerView. setSource stores
 * the program and media unit, then loads the clips of getMedia() as the adapter's items.
 * onBindViewHolder fills each card from that same media, its clip and the program, and marks the
 * card at selectedPosition as playing. Every other card gets a ClipClickListener that reports taps
 * to the adapter's listener.
 */
package app.programlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;

import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.widget.media.MediaView;

public final class ClipAdapter2 extends MediaListAdapter {

    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public MediaView mediaView;

        public MediaViewHolder(View itemView, Theme theme) {
            super(itemView);
            mediaView = (MediaView) itemView.findViewById(ViewIds.media);
            mediaView.applyTheme(theme);
        }
    }

    public ClipAdapter2(Context context, Theme theme) {
        super(context, null, theme);
        // The card size comes from dimension resources, converted to whole pixels.
        // onBindViewHolder applies each dimension only when it is above zero.
        setItemSize(context.getResources().getDimensionPixelSize(DimenResources.program_subcategory_media_item_width),
                context.getResources().getDimensionPixelSize(DimenResources.program_subcategory_media_item_height));
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are the clips' mediaId values. A position outside 0..getItemCount()-1 yields
        // 0 instead of reaching getItem.
        return position >= 0 && position < getItemCount() ? ((Clip) getItem(position)).mediaId : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MediaViewHolder mediaHolder = (MediaViewHolder) holder;
        final Clip clip = (Clip) getItem(position);
        // A local copy is used so that the field stays null when the program is only borrowed from
        // the current media.
        Program program = this.program;
        if (program == null) {
            Media currentMedia = getMedia();
            program = currentMedia != null ? currentMedia.program : null;
        }
        Media media = getMedia();

        if (itemWidth > 0) {
            mediaHolder.itemView.getLayoutParams().width = itemWidth;
        }

        if (itemHeight > 0) {
            mediaHolder.itemView.getLayoutParams().height = itemHeight;
        }

        // This local shadows the field. It is the field value when that was positive, otherwise
        // whatever width the inflated layout declared. For example, a field value of 0 with a
        // layout width of 300 passes 300 to bindView.
        int itemWidth = mediaHolder.itemView.getLayoutParams().width;

        mediaHolder.mediaView.setMediaContent(media, clip, null);

        mediaHolder.mediaView.setProgram(program);
        boolean isPlaying = position == selectedPosition;
        mediaHolder.mediaView.setPlaying(isPlaying);
        mediaHolder.mediaView.bindView(itemWidth);

        // Holders are recycled, so the playing card must clear its listener explicitly. Otherwise
        // it could keep a listener left over from an earlier binding.
        if (!isPlaying) {
            mediaHolder.itemView.setOnClickListener(new ClipClickListener(this, mediaHolder, clip));
        } else {
            mediaHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.media_view_playlist_grid_config_item, parent, false);
        return new MediaViewHolder(view, theme);
    }

    @Override
    public void setSource(Program program, MediaUnit mediaUnit) {
        this.program = program;
        this.mediaUnit = mediaUnit;
        Media media = getMedia();
        setItems(media != null ? media.clips : null);
    }
}
