package app.folder;

import android.view.View;

/**
 * Click handler of the folder adapter's more item: asks it to append the next page.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final FolderAdapter2 adapter;

    public ReloadClickListener(FolderAdapter2 folderAdapter) {
        this.adapter = folderAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.appendPage();
    }
}
