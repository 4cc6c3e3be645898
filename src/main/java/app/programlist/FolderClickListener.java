/*
 * Click handler for one folder card. At tap time it maps the holder's adapter position through the
 * adapter's toOriginalPosition and hands it, with the bound folder, to the adapter's folder
 * listener.
 */
package app.programlist;

import android.view.View;

import fr.m6.m6replay.model.folder.Folder;

public final class FolderClickListener implements View.OnClickListener {

    public final FolderAdapter adapter;
    public final FolderAdapter.FolderViewHolder holder;
    public final Folder folder;

    public FolderClickListener(FolderAdapter adapter, FolderAdapter.FolderViewHolder holder, Folder folder) {
        this.adapter = adapter;
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on each click, so a listener set or cleared after binding takes
        // effect.
        FolderAdapter.OnFolderClickListener itemClickListener = adapter.listener;
        if (itemClickListener != null) {
            itemClickListener.onFolderClick(
                    adapter.toOriginalPosition(holder.getAdapterPosition()), folder);
        }
    }
}
