/*
 * Animates the RIGHT side view together with a resize of the player, when the current player view
 * is a ViewGroup; every other case falls through to the superclass's animator-based behaviour. On
 * show or hide it captures the player view and player group bounds, or derives them from the side
 * view's visible width, then computes target player bounds that keep the player's aspect ratio
 * centred in the remaining width. A 250 ms CancellableJob started on the player group linearly
 * interpolates the side view translation, the control animator and a bounds animation. The end
 * listener clears the job field and calls the shared end hook with the cancel flag.
 */
package fr.m6.m6replay.media.anim.sideview;

import android.graphics.Rect;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import animation.CancellableJob;
import fr.m6.m6replay.animation.SimpleAnimationListener;
import fr.m6.m6replay.helper.RelativeLayoutParamsCompat;
import fr.m6.m6replay.media.MediaPlayerViews;
import app.animation2.BoundsAnimation;
import fr.m6.m6replay.media.anim.bounds.BoundsAnimatorFactory;
import fr.m6.m6replay.media.anim.control.AnimationControlAnimator;

/**
 * Implementation of {@link SideViewPresenter} animating the right side view and the player view with
 * {@link CancellableJob}s, driving media control view transitions through an {@link AnimationControlAnimator}.
 */
public class AnimationSideViewPresenter extends AnimatorSideViewPresenter {

    /**
     * Running in/out jobs; null when none is running. Frames check these fields and do nothing
     * once they are nulled.
     */
    private CancellableJob mInAnimation;
    private CancellableJob mOutAnimation;

    /**
     * Captured player view and player group bounds before the out and in animations; an empty
     * group rect makes the code derive bounds from the current translation instead.
     */
    private Rect mPlayerViewRectOut = new Rect();
    private Rect mPlayerGroupRectOut = new Rect();
    private Rect mPlayerViewRectIn = new Rect();
    private Rect mPlayerGroupRectIn = new Rect();

    /**
     * The control animator is set here, so getControlAnimator's cast holds unless a subclass
     * replaces the field.
     */
    public AnimationSideViewPresenter() {
        super(true);
        mControlAnimator = new AnimationControlAnimator();
    }

    private AnimationControlAnimator getControlAnimator() {
        return (AnimationControlAnimator) mControlAnimator;
    }

    /**
     * True if either the custom job or the superclass's animation is running, so both paths are
     * covered by one check.
     */
    @Override
    protected boolean isSideViewInRunning(Side side) {
        return (useCustomAnimation(side) && mInAnimation != null && mInAnimation.isRunning()) || super.isSideViewInRunning(side);
    }

    @Override
    protected boolean isSideViewOutRunning(Side side) {
        return (useCustomAnimation(side) && mOutAnimation != null && mOutAnimation.isRunning()) || super.isSideViewOutRunning(side);
    }

    /**
     * Nulling the field after cancelling also makes any frame still delivered skip its work, since
     * applyTransformation checks the field.
     */
    @Override
    public void cancelSideViewIn(Side side) {
        super.cancelSideViewIn(side);

        if (mInAnimation != null) {
            mInAnimation.cancel();
            mInAnimation = null;
        }
    }

    @Override
    public void cancelSideViewOut(Side side) {
        super.cancelSideViewOut(side);

        if (mOutAnimation != null) {
            mOutAnimation.cancel();
            mOutAnimation = null;
        }
    }

    @Override
    protected void animateRightSideViewIn(final View sideViewGroup, final int sideViewSize, boolean wasAnimatingOut) {
        // The custom path only applies to RIGHT with a ViewGroup player view; otherwise the
        // superclass animates.
        if (!useCustomAnimation(Side.RIGHT)) {
            super.animateRightSideViewIn(sideViewGroup, sideViewSize, wasAnimatingOut);
        } else {
            final MediaPlayerViews mediaPlayerViews = getMediaPlayerViews();
            final View playerView = getCurrentPlayerView();
            final View playerViewGroup = mediaPlayerViews.getPlayerViewGroup();
            // On a fresh show the start bounds are captured. When reversing a running hide, the
            // side view keeps its current translation and the rects are not recaptured.
            if (!wasAnimatingOut) {
                // Start with the side view fully off screen
                sideViewGroup.setTranslationX(sideViewSize);

                // Compute media rect
                mPlayerViewRectIn.set(playerView.getLeft(), playerView.getTop(), playerView.getRight(), playerView.getBottom());
                mPlayerGroupRectIn.set(playerViewGroup.getLeft(), playerViewGroup.getTop(), playerViewGroup.getRight(), playerViewGroup.getBottom());

                // Setting START_OF and LEFT_OF to 0 drops those rules, so the control group is no
                // longer laid out beside another view while the player is resized.
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mediaPlayerViews.getControlViewGroup().getLayoutParams();
                rlp.addRule(RelativeLayoutParamsCompat.START_OF, 0);
                rlp.addRule(RelativeLayout.LEFT_OF, 0);
                mediaPlayerViews.getControlViewGroup().setLayoutParams(rlp);
            }

            // Derives the full-width bounds when none were captured: the group is widened by the
            // part of the side view on screen. Example: size 300, translationX 100 gives 200
            // visible px; a 800x600 group becomes 1000 wide, and a 16:9 player fits as 999x562 at
            // left 0, top 19.
            if (mPlayerGroupRectIn.isEmpty()) {
                int leftVisiblePx = sideViewSize - (int) sideViewGroup.getTranslationX();
                int playerGroupHeight = playerViewGroup.getHeight();
                int playerGroupWidth = playerViewGroup.getWidth() + leftVisiblePx;

                // Uses the player's current aspect ratio, which the fit below preserves.
                float playerViewRatio = (float) playerView.getWidth() / playerView.getHeight();

                int playerViewHeight = Math.min(playerViewGroup.getHeight(), (int) (playerGroupWidth / playerViewRatio));
                int playerViewWidth = (int) (playerViewHeight * playerViewRatio);

                int playerViewLeft = (playerGroupWidth - playerViewWidth) / 2;
                int playerViewTop = (playerGroupHeight - playerViewHeight) / 2;

                mPlayerViewRectIn.set(playerViewLeft, playerViewTop, playerGroupWidth - playerViewLeft, playerGroupHeight - playerViewTop);
                mPlayerGroupRectIn.set(playerViewGroup.getLeft(), playerViewGroup.getTop(), playerGroupWidth, playerViewGroup.getBottom());
            }

            // Compute ending rect
            int playerGroupEndingWidth = mPlayerGroupRectIn.width();
            int playerGroupEndingHeight = mPlayerGroupRectIn.height();
            float playerViewEndingRatio = (float) mPlayerViewRectIn.width() / mPlayerViewRectIn.height();

            // Target player bounds: fit the aspect ratio into the width left once the side view is
            // fully shown, centred. Example: group 1000x600, side 300, ratio 16:9 gives visible
            // 700, height min(600, 393) = 393, left 0, top 103, right 700, bottom 497.
            int playerViewEndingVisibleWidth = playerGroupEndingWidth - sideViewSize;
            float playerViewEndingHeight = Math.min(playerGroupEndingHeight, (int) (playerViewEndingVisibleWidth / playerViewEndingRatio));
            float playerViewEndingWidth = playerViewEndingHeight * playerViewEndingRatio;

            int playerViewEndingTop = (int) ((playerGroupEndingHeight - playerViewEndingHeight) / 2);
            int playerViewEndingLeft = (int) ((playerViewEndingVisibleWidth - playerViewEndingWidth) / 2);
            int playerViewEndingRight = playerViewEndingVisibleWidth - playerViewEndingLeft;
            int playerViewEndingBottom = playerGroupEndingHeight - playerViewEndingTop;

            // Start values are saved before the job exists, so the control animator interpolates
            // from the side view's current offset.
            getControlAnimator().saveInStartValues(sideViewGroup.getTranslationX());

            // Ending translation 0 puts the side view fully on screen. A null job (no SurfaceView
            // found) means nothing is started.
            mInAnimation = createRightAnimationIn(sideViewGroup, sideViewSize, wasAnimatingOut, playerView, 0, playerViewEndingLeft, playerViewEndingTop, playerViewEndingRight, playerViewEndingBottom);
            if (mInAnimation != null) {
                mediaPlayerViews.getPlayerViewGroup().startAnimation(mInAnimation);
            }
        }
    }

    @Override
    protected void animateRightSideViewOut(View sideViewGroup, boolean wasAnimatingIn) {
        if (!useCustomAnimation(Side.RIGHT)) {
            super.animateRightSideViewOut(sideViewGroup, wasAnimatingIn);
        } else {
            // Translate side view to the right
            final MediaPlayerViews mediaPlayerViews = getMediaPlayerViews();
            final View playerView = getCurrentPlayerView();
            final View playerViewGroup = mediaPlayerViews.getPlayerViewGroup();
            // On a fresh hide the bounds are captured; when reversing a running show they are
            // kept.
            if (!wasAnimatingIn) {
                // Compute media rect
                mPlayerViewRectOut.set(playerView.getLeft(), playerView.getTop(), playerView.getRight(), playerView.getBottom());
                mPlayerGroupRectOut.set(playerViewGroup.getLeft(), playerViewGroup.getTop(), playerViewGroup.getRight(), playerViewGroup.getBottom());

                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mediaPlayerViews.getControlViewGroup().getLayoutParams();
                rlp.addRule(RelativeLayoutParamsCompat.START_OF, 0);
                rlp.addRule(RelativeLayout.LEFT_OF, 0);
                mediaPlayerViews.getControlViewGroup().setLayoutParams(rlp);
            }

            // Mirror of the in case: the group narrows by the part of the side view still on
            // screen, which is its width minus its translation.
            if (mPlayerGroupRectOut.isEmpty()) {
                int rightVisiblePx = sideViewGroup.getWidth() - (int) sideViewGroup.getTranslationX();
                int playerGroupHeight = playerViewGroup.getHeight();
                int playerGroupWidth = playerViewGroup.getWidth() - rightVisiblePx;

                float playerViewRatio = (float) playerView.getWidth() / playerView.getHeight();

                int playerViewHeight = Math.min(playerViewGroup.getHeight(), (int) (playerGroupWidth / playerViewRatio));
                int playerViewWidth = (int) (playerViewHeight * playerViewRatio);

                int playerViewLeft = (playerGroupWidth - playerViewWidth) / 2;
                int playerViewTop = (playerGroupHeight - playerViewHeight) / 2;

                mPlayerViewRectOut.set(playerViewLeft, playerViewTop, playerGroupWidth - playerViewLeft, playerGroupHeight - playerViewTop);
                mPlayerGroupRectOut.set(playerViewGroup.getLeft(), playerViewGroup.getTop(), playerGroupWidth, playerViewGroup.getBottom());
            }

            // Target bounds after hiding: the visible width grows by the side view's width and the
            // player is re-fitted and centred, like the in case but widening instead of narrowing.
            int playerGroupEndingWidth = mPlayerGroupRectOut.width();
            int playerGroupEndingHeight = mPlayerGroupRectOut.height();
            float playerViewEndingRatio = (float) mPlayerViewRectOut.width() / mPlayerViewRectOut.height();

            int playerViewEndingVisibleWidth = playerGroupEndingWidth + sideViewGroup.getWidth();
            int playerViewEndingHeight = Math.min(playerGroupEndingHeight, (int) (playerViewEndingVisibleWidth / playerViewEndingRatio));
            int playerViewEndingWidth = (int) (playerViewEndingHeight * playerViewEndingRatio);

            int playerViewEndingTop = (playerGroupEndingHeight - playerViewEndingHeight) / 2;
            int playerViewEndingLeft = (playerViewEndingVisibleWidth - playerViewEndingWidth) / 2;
            int playerViewEndingRight = playerViewEndingVisibleWidth - playerViewEndingLeft;
            int playerViewEndingBottom = playerGroupEndingHeight - playerViewEndingTop;

            // The out job ends with the side view translated by its full width, i.e. fully past
            // the right edge.
            getControlAnimator().saveOutStartValues(sideViewGroup.getWidth(), wasAnimatingIn);
            mOutAnimation = createRightAnimationOut(sideViewGroup, sideViewGroup.getWidth(), wasAnimatingIn, playerView, sideViewGroup.getWidth(), playerViewEndingLeft, playerViewEndingTop, playerViewEndingRight, playerViewEndingBottom);
            if (mOutAnimation != null) {
                playerViewGroup.startAnimation(mOutAnimation);
            }
        }
    }

    /**
     * A non-ViewGroup player view (including null) disables the custom path for every side.
     */
    private boolean useCustomAnimation(Side side) {
        return side == Side.RIGHT &&
                getCurrentPlayerView() instanceof ViewGroup;
    }

    /**
     * Returns null when no SurfaceView or player view exists; callers then skip starting it.
     */
    private CancellableJob createRightAnimationIn(final View sideViewGroup, final int sideViewSize, boolean wasAnimatingOut, final View playerView, final int sideViewEndingTranslationX, final int playerViewEndingLeft, final int playerViewEndingTop, final int playerViewEndingRight, final int playerViewEndingBottom) {
        CancellableJob inAnimation = null;
        SurfaceView surfaceView = getCurrentSurfaceView();
        if (surfaceView != null && playerView != null) {
            final BoundsAnimation playerViewAnimation;
            playerViewAnimation = BoundsAnimatorFactory.createLayoutBoundsAnimation(playerView, playerViewEndingLeft, playerViewEndingTop, playerViewEndingRight, playerViewEndingBottom, !wasAnimatingOut);

            inAnimation = new CancellableJob() {
                // Captured when the job is created, so each frame interpolates from the offset at
                // start. Example: start 300, end 0, progress 0.5 gives translation 150.
                int sideViewStartingTranslationX = (int) sideViewGroup.getTranslationX();

                @Override
                public void applyTransformation(float it, Transformation t) {
                    // Skips frames once the job was cancelled and its field cleared.
                    if (mInAnimation != null) {
                        // Slide side view in
                        int sideViewTranslationX = sideViewStartingTranslationX + (int) ((sideViewEndingTranslationX - sideViewStartingTranslationX) * it);
                        sideViewGroup.setTranslationX(sideViewTranslationX);

                        // Animate resize/reposition player view
                        getControlAnimator().applyInTransformation(it, sideViewSize);
                        // Player bounds move in step with the side view using the same progress
                        // value.
                        playerViewAnimation.interpolate(it);
                    }
                }

                @Override
                public void cancel() {
                    super.cancel();
                }
            };
            inAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    notifySideViewListenersAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The field is cleared before the end hook so that the running check already
                    // reports false inside it.
                    mInAnimation = null;
                    onInAnimationEnd(Side.RIGHT, sideViewGroup, isCanceled(animation));
                }
            });
            // Both in and out jobs last 250 ms.
            inAnimation.setDuration(250L);
        }

        return inAnimation;
    }

    private CancellableJob createRightAnimationOut(final View sideViewGroup, final int sideViewSize, boolean wasAnimatingIn, final View playerView, final int sideViewEndingTranslationX, final int playerViewEndingLeft, final int playerViewEndingTop, final int playerViewEndingRight, final int playerViewEndingBottom) {
        CancellableJob outAnimation = null;
        SurfaceView surfaceView = getCurrentSurfaceView();
        if (surfaceView != null && playerView != null) {
            final MediaPlayerViews mediaPlayerViews = getMediaPlayerViews();
            final int sideViewStartingTranslationX = (int) sideViewGroup.getTranslationX();
            // The player group's right edge is animated by setRight from its current position to
            // the captured right plus the side view's width. Example: right 700 and side width 300
            // gives a target of 1000.
            final int playerGroupStartingTranslationX = mediaPlayerViews.getPlayerViewGroup().getRight();
            final int playerGroupEndingTranslationX = mPlayerGroupRectOut.right + sideViewGroup.getWidth();
            final BoundsAnimation playerViewAnimation = BoundsAnimatorFactory.createLayoutBoundsAnimation(playerView, playerViewEndingLeft, playerViewEndingTop, playerViewEndingRight, playerViewEndingBottom, !wasAnimatingIn);
            outAnimation = new CancellableJob() {

                @Override
                public void applyTransformation(float it, Transformation t) {
                    // Same guard as the in job: no work after cancellation.
                    if (mOutAnimation != null) {
                        int sideViewTranslationX = sideViewStartingTranslationX + (int) ((sideViewEndingTranslationX - sideViewStartingTranslationX) * it);
                        int parentGroupTranslationX = playerGroupStartingTranslationX + (int) ((playerGroupEndingTranslationX - playerGroupStartingTranslationX) * it);
                        // Right edge and side view translation are updated in the same frame so
                        // the player group keeps pace with the side view.
                        mediaPlayerViews.getPlayerViewGroup().setRight(parentGroupTranslationX);
                        sideViewGroup.setTranslationX(sideViewTranslationX);

                        getControlAnimator().applyOutTransformation(it);
                        playerViewAnimation.interpolate(it);
                    }
                }
            };
            outAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    notifySideViewListenersAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Cleared before the end hook, matching the in job.
                    mOutAnimation = null;
                    onOutAnimationEnd(Side.RIGHT, sideViewGroup, isCanceled(animation));
                }
            });
            outAnimation.setDuration(250L);
        }

        return outAnimation;
    }

    private SurfaceView getCurrentSurfaceView() {
        // Follow the first-child chain of the player view down to a SurfaceView
        SurfaceView surfaceView = null;
        View currentPlayerView = getCurrentPlayerView();
        // The player view itself may be the SurfaceView; otherwise only first children are
        // searched.
        if (currentPlayerView instanceof SurfaceView) {
            surfaceView = (SurfaceView) currentPlayerView;
        } else {
            do {
                // Stops at the first non-ViewGroup or childless group; a SurfaceView child ends
                // the loop, as it is not a ViewGroup.
                if (currentPlayerView instanceof ViewGroup && ((ViewGroup) currentPlayerView).getChildCount() > 0) {
                    View childView = ((ViewGroup) currentPlayerView).getChildAt(0);
                    if (childView instanceof SurfaceView) {
                        surfaceView = (SurfaceView) childView;
                    }
                    currentPlayerView = childView;
                } else {
                    // Nothing found
                    break;
                }
            } while (currentPlayerView instanceof ViewGroup);
        }
        // Null when the chain holds no SurfaceView, which makes both job factories return null.
        return surfaceView;
    }
}
