package app.folder;

import android.view.View;

/**
 * Click handler that asks the folder adapter to reload.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;

    public ReloadClickListener(FolderAdapter folderAdapter) {
        this.adapter = folderAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.reload();
    }
}
