/*
 * Click handler for one chapter cell of a ClipAdapter: it forwards the holder's current adapter
 * position and the chapter captured at bind time to the adapter's item-click listener, when one is
 * set.
 */
package app.programlist;

import android.view.View;

import fr.m6.m6replay.model.replay.Clip;

public final class ChapterClickListener implements View.OnClickListener {
    public final ClipAdapter adapter;
    public final Clip.Chapter chapter;
    public final ClipAdapter.ChapterViewHolder holder;

    public ChapterClickListener(ClipAdapter clipAdapter, ClipAdapter.ChapterViewHolder chapterViewHolder, Clip.Chapter chapter) {
        this.adapter = clipAdapter;
        this.holder = chapterViewHolder;
        this.chapter = chapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClipAdapter clipAdapter = this.adapter;
        ClipAdapter.ChapterViewHolder chapterViewHolder = this.holder;
        // The position is read at click time, so it reflects moves since binding; it is
        // RecyclerView.NO_POSITION (-1) when the holder no longer maps to an item.
        int position = chapterViewHolder.getAdapterPosition();
        Clip.Chapter chapter = this.chapter;
        MediaListAdapter.OnItemClickListener onItemClickListener = clipAdapter.listener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, chapter);
        }
    }
}
