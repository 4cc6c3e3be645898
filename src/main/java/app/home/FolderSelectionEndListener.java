/*
 * Finishes a folder-click animation on the tablet home. Unless the animation was cancelled or the
 * view is gone, it clears the fade animator and makes the clicked folder the adapter's selection.
 */
package app.home;

import android.animation.Animator;

import animator.CancellableAnimatorListener;

public final class FolderSelectionEndListener extends CancellableAnimatorListener
{
    public final TabletHomeFragment fragment;
    public final int targetIndex;

    public FolderSelectionEndListener(TabletHomeFragment fragment, int targetIndex)
    {
        this.fragment = fragment;
        this.targetIndex = targetIndex;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        TabletHomeFragment fragmentObject = this.fragment;

        if (fragmentObject.tabletViews != null && !cancelled)
        {
            fragmentObject.tabletViews.fadeAnimator = null;
            app.programlist.FolderAdapter adapter = fragmentObject.adapter;
            // targetIndex is a raw list position mapped through toFilteredIndex, and the selected
            // id is read from that mapped index, so the id and index stay in step.
            adapter.selectedIndex = adapter.toFilteredIndex(targetIndex);
            adapter.selectedId = adapter.getItemId(adapter.selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }
}
