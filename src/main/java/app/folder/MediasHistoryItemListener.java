/*
 * Keeps the adapter for clicks on media-history items; the class declares no handling methods of
 * its own.
 */
package app.folder;

import fr.m6.m6replay.widget.media.MediasHistorySelectionView;

/**
 * Listener to handle click on list item.
 */
public final class MediasHistoryItemListener implements MediasHistorySelectionView.ItemClickListener {

    public final FolderSelectionAdapter adapter;

    public MediasHistoryItemListener(FolderSelectionAdapter adapter) {
        this.adapter = adapter;
    }
}
