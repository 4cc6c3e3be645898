/*
 * Drives side effects of the hide animation built in dismiss(). Start mirrors the show listener.
 * End drops the hardware layer, clears views.hideAnimator and informs the callbacks, and it closes
 * the dialog only when the animation ran to completion.
 */
package fr.m6.m6replay.fragment;

import android.animation.Animator;
import android.view.View;

import animator.CancellableAnimatorListener;

public final class DismissAnimatorListener extends CancellableAnimatorListener {
    public final FolderListDialogFragment mFragment;

    public DismissAnimatorListener(FolderListDialogFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        FolderListDialogFragment.ButtonView buttonView = mFragment.buttonView;
        if (buttonView != null) {
            buttonView.setButtonVisibility(View.VISIBLE);
        }

        FolderListDialogFragment.enableHardwareLayer(mFragment);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FolderListDialogFragment.disableHardwareLayer(mFragment);

        mFragment.views.hideAnimator = null;

        // onDismissed fires on a cancelled run too, for example when onDestroyView cancels
        // hideAnimator; only dismissDialog is skipped then.
        if (mFragment.callbacks != null) {
            mFragment.callbacks.onDismissed();
        }

        if (!cancelled) {
            mFragment.dismissDialog();
        }
    }
}
