/*
 * Tapping the load-more view calls appendPage on the adapter, which reveals the extra programs and
 * notifies the list.
 */
package app.folder;

import android.view.View;

public final class LoadMoreClickListener implements View.OnClickListener {

    public final FolderAdapter adapter;

    public LoadMoreClickListener(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.appendPage();
    }
}
