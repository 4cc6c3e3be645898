/*
 * Sizes a tablet programs folder's grid items and footers once a view has been measured, and
 * routes window insets either to a pager's view or to an embedded player fragment. Each instance
 * pairs a target object with an integer type. The insets method picks its branch by the type,
 * while the measure method ignores the type and always treats the target as the folder fragment.
 */
package app.callbacks;


import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import fr.m6.m6replay.fragment.AbstractEmbeddedPlayerFragment;
import fr.m6.m6replay.fragment.folder.TabletProgramsFolderFragment;

import app.media.MathUtils;




import app.programlist.ViewSlot;



import app.folder.ProgramsAdapter;

/**
 * Callback shared by many call sites; {@code type} selects the behaviour of the methods
 * that more than one call site relies on.
 */
public final class DispatchingCallback implements MathUtils.Listener, OnApplyWindowInsetsListener {
    /**
     * Read only by the insets method; the measure method behaves the same for every value.
     */
    public final int type;
    /**
     * Cast by each method to the class that method expects, so it must match the type the instance
     * was built with.
     */
    public final Object target;

    public DispatchingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onViewMeasured(View view) {
        TabletProgramsFolderFragment tabletProgramsFolderFragment = (TabletProgramsFolderFragment) this.target;
        // Does nothing until the fragment's views exist and the view has a positive height.
        if (tabletProgramsFolderFragment.mViews != null && view.getHeight() > 0) {
            int height = view.getHeight();
            // Example: height 800 with 40 top and 40 bottom padding gives 720; with 3 spans each
            // item gets 240, and integer division drops any remainder.
            int contentHeight = height - view.getPaddingTop() - view.getPaddingBottom();
            tabletProgramsFolderFragment.mMosaicAdapter.setItemHeight(contentHeight / tabletProgramsFolderFragment.mViews.mosaicLayoutManager.getSpanCount());
            tabletProgramsFolderFragment.mTotemAdapter.setItemHeight(contentHeight / tabletProgramsFolderFragment.mViews.totemLayoutManager.getSpanCount());
            ProgramsAdapter mosaicAdapter = tabletProgramsFolderFragment.mMosaicAdapter;
            ViewSlot mosaicFooter = mosaicAdapter.footerSlot;
            // Unlike the items, the footers get the full measured width and height, padding
            // included.
            mosaicFooter.layoutWidth = view.getWidth();
            mosaicFooter.layoutHeight = height;
            mosaicFooter.adapter.notifyDataSetChanged();
            ProgramsAdapter totemAdapter = tabletProgramsFolderFragment.mTotemAdapter;
            ViewSlot totemFooter = totemAdapter.footerSlot;
            totemFooter.layoutWidth = view.getWidth();
            totemFooter.layoutHeight = height;
            totemFooter.adapter.notifyDataSetChanged();
            // Attached only after item heights and footer sizes are set, so the first binding
            // already uses them.
            tabletProgramsFolderFragment.mViews.recycler.setAdapter(tabletProgramsFolderFragment.mAdapter);
            tabletProgramsFolderFragment.startParallaxAnimation();
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        // Type 11 hands the insets on to the pager's view. Any other type applies them to the
        // fragment and returns them consumed, so they go no further.
        switch (this.type) {
            case 11:
                // Returns whatever the pager's view leaves of the insets after dispatch.
                return ViewCompat.dispatchApplyWindowInsets(((com.urbanairship.android.layout.view.PagerView) this.target).view, insetsCompat);
            default:
                AbstractEmbeddedPlayerFragment abstractEmbeddedPlayerFragment = (AbstractEmbeddedPlayerFragment) this.target;
                abstractEmbeddedPlayerFragment.onApplyInsets(insetsCompat);
                return WindowInsetsCompat.CONSUMED;
        }
    }
}
