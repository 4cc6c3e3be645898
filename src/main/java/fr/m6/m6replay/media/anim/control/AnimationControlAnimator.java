/*
 * Animates player controls while a side view opens on the right and closes again: translated views
 * slide left by the side view width, center views shift by half of it, bounded views pull their
 * right edge in, and the resume and sharing-text views fade. Each direction is a two-step
 * protocol: a save call snapshots current translations and alphas, then the matching apply call
 * runs repeatedly with an interpolated time from 0 to 1, blending from that snapshot toward the
 * target. setControlViews must come first to cache the view groups, and each save must come before
 * its apply, since apply indexes the snapshot arrays. Starting from a snapshot lets a transition
 * that interrupts another continue from where the views currently are.
 */
package fr.m6.m6replay.media.anim.control;

import android.view.View;

import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;
import fr.m6.m6replay.media.control.ControlViews;

/**
 * Common control animations for in/out transitions
 * with default implementation using side views
 */
public class AnimationControlAnimator extends AnimatorControlAnimator {
    /**
     * View groups for the right side, cached by setControlViews and cleared when it gets null.
     */
    private View[] mTranslatedViews;
    private View[] mCenterViews;
    private View[] mBoundedViews;
    private View mResumeView;
    private View mSharingTextView;

    /**
     * In-transition snapshots; each array is index-aligned with its view array and sized when
     * saveInStartValues runs.
     */
    private float[] mStartInTranslatedViewValues;
    private int[] mStartInBoundedViewValues;
    private int[] mEndInBoundedViewValues;
    private float[] mStartInCenterViewValues;
    private float mStartInResumeAlpha;
    private float mStartInSharingTextAlpha;

    private float[] mStartOutTranslatedViewValues;
    private float[] mStartOutCenterViewValues;
    private float mStartOutResumeAlpha;
    private float mStartOutSharingTextAlpha;

    /**
     * Visibility decisions taken once when each transition starts, so they stay fixed for all its
     * frames.
     */
    private boolean mInShouldShowResume;
    private boolean mInShouldShowSharingText;
    private boolean mOutShouldShowResume;
    private boolean mOutShouldShowSharingText;

    @Override
    public void setControlViews(ControlViews views) {
        super.setControlViews(views);
        if (views != null) {
            mTranslatedViews = views.getTranslatedViews(SideViewPresenter.Side.RIGHT);
            mCenterViews = views.getCenterViews(SideViewPresenter.Side.RIGHT);
            mBoundedViews = views.getBoundedViews(SideViewPresenter.Side.RIGHT);
            mResumeView = views.getResumeView();
            mSharingTextView = views.getSharingTextView();
        } else {
            mTranslatedViews = null;
            mCenterViews = null;
            mBoundedViews = null;
            mResumeView = null;
            mSharingTextView = null;
        }
    }

    public void saveInStartValues(float delta) {
        if (mControlViews != null) {
            if (mTranslatedViews != null) {
                mStartInTranslatedViewValues = new float[mTranslatedViews.length];
                for (int i = 0; i < mTranslatedViews.length; i++) {
                    mStartInTranslatedViewValues[i] = mTranslatedViews[i].getTranslationX();
                }
            }
            if (mBoundedViews != null) {
                mStartInBoundedViewValues = new int[mBoundedViews.length];
                mEndInBoundedViewValues = new int[mBoundedViews.length];
                for (int i = 0; i < mBoundedViews.length; i++) {
                    mStartInBoundedViewValues[i] = mBoundedViews[i].getRight();
                    // End edge is start minus delta, but min keeps it at or left of the start:
                    // start 1000, delta 300 gives 700, while delta -50 gives 1000; the cast
                    // truncates a fractional delta.
                    mEndInBoundedViewValues[i] = Math.min(mStartInBoundedViewValues[i], mStartInBoundedViewValues[i] - (int) delta);
                }
            }
            if (mCenterViews != null) {
                mStartInCenterViewValues = new float[mCenterViews.length];
                for (int i = 0; i < mCenterViews.length; i++) {
                    mStartInCenterViewValues[i] = mCenterViews[i].getTranslationX();
                }
            }
            mStartInResumeAlpha = mResumeView != null ? mResumeView.getAlpha() : 0;
            mStartInSharingTextAlpha = mSharingTextView != null ? mSharingTextView.getAlpha() : 0;

            mInShouldShowResume = mControlViews.shouldShowResumeView(true, false);
            mInShouldShowSharingText = mControlViews.shouldShowSharingTextView(true, false);
        }
    }

    public void applyInTransformation(float interpolatedTime, int sideViewWidth) {
        if (mControlViews != null) {
            if (mTranslatedViews != null) {
                for (int i = 0; i < mTranslatedViews.length; i++) {
                    // Moves from the snapshot to -sideViewWidth; the cast truncates the distance
                    // before scaling, so start 0, width 400, time 0.5 gives -200.
                    mTranslatedViews[i].setTranslationX(mStartInTranslatedViewValues[i] + (int) (-sideViewWidth - mStartInTranslatedViewValues[i]) * interpolatedTime);
                }
            }
            if (mCenterViews != null) {
                for (int i = 0; i < mCenterViews.length; i++) {
                    // Target uses integer division, so width 401 aims at -200.
                    mCenterViews[i].setTranslationX(mStartInCenterViewValues[i] + (int) (-sideViewWidth / 2 - mStartInCenterViewValues[i]) * interpolatedTime);
                }
            }
            if (mBoundedViews != null) {
                for(int i = 0; i < mBoundedViews.length; ++i) {
                    // Right edge moves from the saved start toward the saved end, truncated to
                    // whole pixels each frame.
                    mBoundedViews[i].setRight(mStartInBoundedViewValues[i] + (int) ((mEndInBoundedViewValues[i] - mStartInBoundedViewValues[i]) * interpolatedTime));
                }
            }

            // Fades from 1 to 0 over the first quarter of the transition: time 0.1 gives 0.6, and
            // 0.25 or later gives 0.
            float alpha = Math.max(0, 1 - (interpolatedTime / 0.25f));

            // Only views that should not stay shown while the side view opens are faded; min with
            // the saved alpha keeps a partly faded view from brightening.
            if (mResumeView != null && !mInShouldShowResume) {
                mResumeView.setAlpha(Math.min(mStartInResumeAlpha, alpha));
            }
            if (mSharingTextView != null && !mInShouldShowSharingText) {
                mSharingTextView.setAlpha(Math.min(mStartInSharingTextAlpha, alpha));
            }
        }
    }

    public void saveOutStartValues(int sideViewWidth, boolean wasAnimatingIn) {
        if (mControlViews != null) {
            mOutShouldShowResume = mControlViews.shouldShowResumeView(false, false);
            mOutShouldShowSharingText = mControlViews.shouldShowSharingTextView(false, false);
            // When no in-transition was running, views are first put at their fully shifted
            // positions, so the out-transition always starts from the opened layout.
            if (!wasAnimatingIn) {
                if (mTranslatedViews != null) {
                    for (View view : mTranslatedViews) {
                        view.setTranslationX(-sideViewWidth);
                    }
                }
                if (mCenterViews != null) {
                    for (View view : mCenterViews) {
                        view.setTranslationX(-sideViewWidth / 2.0f);
                    }
                }
                // A view that should appear afterward but is not visible yet is made transparent
                // first, so the snapshot below reads alpha 0 and applyOutTransformation fades it
                // in.
                if (mControlViews.getResumeView() != null && mOutShouldShowResume && mControlViews.getResumeView().getVisibility() != View.VISIBLE) {
                    mControlViews.getResumeView().setAlpha(0);
                }
                if (mControlViews.getSharingTextView() != null && mOutShouldShowSharingText && mControlViews.getSharingTextView().getVisibility() != View.VISIBLE) {
                    mControlViews.getSharingTextView().setAlpha(0);
                }
                if (mOutShouldShowResume || mOutShouldShowSharingText) {
                    mControlViews.showPausedLayout(mOutShouldShowResume, mOutShouldShowSharingText);
                }
            }

            // Snapshots are taken after the reset above so they hold the fully shifted values, or
            // the mid-way values of an interrupted in-transition.
            if (mTranslatedViews != null) {
                mStartOutTranslatedViewValues = new float[mTranslatedViews.length];
                for (int i = 0; i < mTranslatedViews.length; i++) {
                    mStartOutTranslatedViewValues[i] = mTranslatedViews[i].getTranslationX();
                }
            }
            if (mCenterViews != null) {
                mStartOutCenterViewValues = new float[mCenterViews.length];
                for (int i = 0; i < mCenterViews.length; i++) {
                    mStartOutCenterViewValues[i] = mCenterViews[i].getTranslationX();
                }
            }
            mStartOutResumeAlpha = mResumeView != null ? mResumeView.getAlpha() : 0;
            mStartOutSharingTextAlpha = mSharingTextView != null ? mSharingTextView.getAlpha() : 0;
        }
    }

    public void applyOutTransformation(float interpolatedTime) {
        if (mControlViews != null) {
            if (mTranslatedViews != null) {
                for (int i = 0; i < mTranslatedViews.length; i++) {
                    // Returns each translation to 0: start -400 at time 0.25 gives -300.
                    mTranslatedViews[i].setTranslationX(mStartOutTranslatedViewValues[i] + -mStartOutTranslatedViewValues[i] * interpolatedTime);
                }
            }
            if (mCenterViews != null) {
                for (int i = 0; i < mCenterViews.length; i++) {
                    // The cast truncates the start before scaling, so a start of -200.5 at time 1
                    // ends at -0.5.
                    mCenterViews[i].setTranslationX(mStartOutCenterViewValues[i] + -((int) mStartOutCenterViewValues[i] * interpolatedTime));
                }
            }
            if (mBoundedViews != null) {
                for(int i = 0; i < mBoundedViews.length; ++i) {
                    mBoundedViews[i].setRight(mBoundedViewsOutRightStartValues[i] + (int) ((mBoundedViewsOutRightEndValues[i] - mBoundedViewsOutRightStartValues[i]) * interpolatedTime));
                }
            }

            // Stays at 0 until time 0.75, then rises to 1 at time 1: time 0.875 gives 0.5.
            float alpha = Math.max(0, (interpolatedTime - 0.75f) / 0.25f);

            // Only views that should be shown after closing fade in; max with the saved alpha
            // keeps an already visible view from dimming.
            if (mControlViews.getResumeView() != null && mOutShouldShowResume) {
                mControlViews.getResumeView().setAlpha(Math.max(mStartOutResumeAlpha, alpha));
            }
            if (mControlViews.getSharingTextView() != null && mOutShouldShowSharingText) {
                mControlViews.getSharingTextView().setAlpha(Math.max(mStartOutSharingTextAlpha, alpha));
            }
        }
    }
}
