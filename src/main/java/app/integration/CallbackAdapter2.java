/*
 * Sizes the folder-selection adapter's items to fit the height of a view that has been laid out in
 * a tablet fragment. onLayout takes the view's inner height and subtracts the space used by the
 * media items, the button and the margins. It turns what is left into an item width at a 16:9
 * ratio, then sets the adapter's content width and attaches the adapter to the fragment's
 * recycler. The switch has only a default branch, so every kind value runs this same sizing.
 */
package app.integration;

import android.util.TypedValue;
import android.view.View;

import fr.m6.m6replay.fragment.folder.TabletSelectionFolderFragment;

import app.media.MathUtils;

import app.folder.FolderSelectionAdapter;

import hu.welnovik.android.rtlmost.R;

public final class CallbackAdapter2 implements MathUtils.Callback {
    public final int kind;
    public final Object target;

    @Override
    public final void onLayout(View v) {
        switch (this.kind) {
            default:
                TabletSelectionFolderFragment tabletSelectionFolderFragment = (TabletSelectionFolderFragment) this.target;
                // Skips the work when the fragment has no views or the view has no height yet, so
                // sizes are only computed from a measured view.
                if (tabletSelectionFolderFragment.mViews != null && v.getHeight() > 0) {
                    int height = (v.getHeight() - v.getPaddingTop()) - v.getPaddingBottom();
                    int integer = tabletSelectionFolderFragment.getResources().getInteger(R.integer.home_selection_medias_count);
                    // Converts 21dp per media item to pixels; at a display density of 2 this gives
                    // 42 px.
                    int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21.0f, tabletSelectionFolderFragment.getResources().getDisplayMetrics());
                    int dimensionPixelSize = tabletSelectionFolderFragment.getResources().getDimensionPixelSize(R.dimen.home_selection_media_item_height);
                    int dimensionPixelSize2 = tabletSelectionFolderFragment.getResources().getDimensionPixelSize(R.dimen.home_selection_button_height);
                    // Height left once the media items, the button and the margins are laid out
                    int remainingHeight = height - (((dimensionPixelSize + applyDimension) * integer) + ((tabletSelectionFolderFragment.getResources().getDimensionPixelSize(R.dimen.home_selection_medias_margin) * 2) + dimensionPixelSize2));
                    // Width comes from the remaining height at 16:9, multiplied before dividing so
                    // integer math keeps precision: a remaining 180 px gives 180*16/9 = 320 px.
                    tabletSelectionFolderFragment.mAdapter.setItemSize(remainingHeight * 16 / 9, height);
                    FolderSelectionAdapter folderSelectionAdapter = tabletSelectionFolderFragment.mAdapter;
                    folderSelectionAdapter.contentWidth = (v.getWidth() - v.getPaddingLeft()) - v.getPaddingRight();
                    folderSelectionAdapter.notifyDataSetChanged();
                    tabletSelectionFolderFragment.mViews.recycler.setAdapter(tabletSelectionFolderFragment.mAdapter);
                }
                return;
        }
    }

    /**
     * The argument order (target, kind) differs from the field order, so callers must pass the
     * target first.
     */
    public CallbackAdapter2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
