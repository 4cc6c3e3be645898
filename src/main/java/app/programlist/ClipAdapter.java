/*
 * Grid adapter that lists the chapters of the current clip. setSource stores the program and media
 * unit, then loads the clip's chapters as items. onCreateViewHolder inflates a themed MediaView
 * cell. onBindViewHolder fills that cell with the media, clip, chapter and program, sizes it from
 * the configured item size, and marks the selected position as playing. Clicks on cells that are
 * not selected reach the shared item listener through ChapterClickListener.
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

public final class ClipAdapter extends MediaListAdapter {

    /**
     * Keeps the cell's MediaView, themed once at creation, so a rebind only changes its content.
     */
    public static final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public MediaView mediaView;

        public ChapterViewHolder(View view, Theme theme) {
            super(view);
            MediaView mediaView = (MediaView) view.findViewById(ViewIds.media);
            this.mediaView = mediaView;
            mediaView.applyTheme(theme);
        }
    }

    public ClipAdapter(Context context, Theme theme) {
        super(context, null, theme);
        // Sizes come from dimension resources in pixels, and setItemSize also triggers a full
        // refresh.
        setItemSize(context.getResources().getDimensionPixelSize(DimenResources.program_subcategory_media_item_width), context.getResources().getDimensionPixelSize(DimenResources.program_subcategory_media_item_height));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        // Positions outside the list get id 0; any other position uses the chapter's index as its
        // id.
        if (position < 0 || position >= getItemCount()) {
            return 0L;
        }
        return ((Clip.Chapter) getItem(position)).index;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChapterViewHolder chapterViewHolder = (ChapterViewHolder) viewHolder;
        Clip.Chapter item = (Clip.Chapter) getItem(position);
        // A program set through setSource takes precedence; otherwise the code falls back to the
        // program of the unit's media, or null when there is no media.
        Program program = this.program;
        if (program == null) {
            Media media = getMedia();
            if (media != null) {
                program = media.program;
            } else {
                program = null;
            }
        }
        Media media2 = getMedia();
        // Only positive sizes override the layout params; zero or negative values keep whatever
        // the inflated layout declared.
        if (this.itemWidth > 0) {
            chapterViewHolder.itemView.getLayoutParams().width = this.itemWidth;
        }
        if (this.itemHeight > 0) {
            chapterViewHolder.itemView.getLayoutParams().height = this.itemHeight;
        }
        // The width is read after the override, so bindView receives the effective width, for
        // example the dimension resource value in pixels.
        int width = chapterViewHolder.itemView.getLayoutParams().width;
        MediaView mediaView = chapterViewHolder.mediaView;
        MediaUnit mediaUnit = this.mediaUnit;
        mediaView.setMediaContent(media2, mediaUnit != null ? mediaUnit.clip : null, item);
        chapterViewHolder.mediaView.setProgram(program);
        boolean selected = position == this.selectedPosition;
        chapterViewHolder.mediaView.setPlaying(selected);
        chapterViewHolder.mediaView.bindView(width);
        // The playing chapter gets no click handler. The handler is cleared explicitly because a
        // recycled holder may still carry one from an earlier bind.
        if (!selected) {
            chapterViewHolder.itemView.setOnClickListener(new ChapterClickListener(this, chapterViewHolder, item));
        } else {
            chapterViewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ChapterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutResources.media_view_playlist_grid_config_item, viewGroup, false), this.theme);
    }

    @Override // app.programlist.MediaListAdapter
    public final void setSource(Program program, MediaUnit mediaUnit) {
        Clip clip;
        super.setSource(program, mediaUnit);
        if (mediaUnit != null) {
            clip = mediaUnit.clip;
        } else {
            clip = null;
        }
        // With no unit or no clip the list becomes null, which counts as empty; setItems here also
        // refreshes all rows.
        if (clip != null) {
            setItems(clip.chapters);
        } else {
            setItems(null);
        }
    }
}
