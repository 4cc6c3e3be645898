/*
 * Finishes a folder-switch scroll started by onFolderClick. A completed run clears
 * views.scrollAnimator, moves the adapter's selection to the clicked folder, reports the choice
 * and starts the hide animation through dismiss(). A cancelled run only drops the hardware layer.
 */
package fr.m6.m6replay.fragment;

import android.animation.Animator;

import app.analytics.ListenerBroadcaster;
import animator.CancellableAnimatorListener;
import app.programlist.FolderAdapter;

import fr.m6.m6replay.model.folder.Folder;

public final class FolderAnimatorListener extends CancellableAnimatorListener {
    public final FolderListDialogFragment mFragment;
    /**
     * Index into the fragment's full folders list; the adapter converts it with toFilteredIndex
     * before storing its selection.
     */
    public final int mPosition;

    public FolderAnimatorListener(FolderListDialogFragment fragment,
                                  int position) {
        mFragment = fragment;
        mPosition = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled) {
            FolderListDialogFragment.disableHardwareLayer(mFragment);
        }

        if (!cancelled) {
            if (mFragment.views != null) {
                mFragment.views.scrollAnimator = null;
                FolderAdapter adapter = mFragment.views.adapter;
                // selectedIndex is assigned first, and that filtered value is then used to look up
                // selectedId, so both point at the same row.
                adapter.selectedId = adapter.getItemId(adapter.selectedIndex = adapter.toFilteredIndex(mPosition));
                adapter.notifyDataSetChanged();
            }
            // Notify listener
            if (mFragment.folderSelectionListener != null) {
                Folder folder = mFragment.folders.get(mPosition);
                ListenerBroadcaster.INSTANCE.trackFolder(folder);
                mFragment.folderSelectionListener.onFolderChosen(mFragment.service, folder);
            }
            mFragment.dismiss();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Reset on start so that a cancel flag left from an earlier run cannot suppress this run's
        // completion.
        cancelled = false;
        FolderListDialogFragment.enableHardwareLayer(mFragment);
    }
}
