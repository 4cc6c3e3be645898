/*
 * Drives side effects of the dialog's show animation, which onCreateView attaches on its first
 * pre-draw. At start it makes the host button visible and gives the dialog view a hardware layer.
 * At end it hides the button, drops the layer and clears views.showAnimator; dismiss() needs that
 * field to be null before it will start the hide animation.
 */
package fr.m6.m6replay.fragment;

import android.animation.Animator;
import android.view.View;

public final class DialogAnimatorListener implements Animator.AnimatorListener {
    public final FolderListDialogFragment mFragment;

    public DialogAnimatorListener(FolderListDialogFragment dialogFragment) {
        mFragment = dialogFragment;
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
        FolderListDialogFragment.ButtonView buttonView = mFragment.buttonView;
        if (buttonView != null) {
            buttonView.setButtonVisibility(View.INVISIBLE);
        }

        FolderListDialogFragment.disableHardwareLayer(mFragment);

        if (mFragment.views != null) {
            mFragment.views.showAnimator = null;
        }
    }

    /**
     * No cleanup is needed here, because Android's Animator.cancel() also calls onAnimationEnd, so
     * the end-time steps still run.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        // Ignore
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Ignore
    }
}
