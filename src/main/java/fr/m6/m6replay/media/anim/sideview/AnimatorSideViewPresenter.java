/*
 * Slides a bottom or right side panel in and out of a media player layout, moving the player area
 * and the controls along with it. The entry points animateSideViewIn and animateSideViewOut skip
 * the request if that direction is already running. Otherwise they cancel the opposite animation,
 * adjust RelativeLayout rules, and hand off to a per-side builder that starts a 250 ms
 * AnimatorSet. When the set ends, onInAnimationEnd or onOutAnimationEnd settles the final
 * translations, layout rules and visibility, then notifies listeners. Running animators are kept
 * per side in two maps. A right slide-out can be deferred to the next pre-draw pass through a
 * stored listener, which the out guard and cancelSideViewOut both check.
 */
package fr.m6.m6replay.media.anim.sideview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import androidx.core.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import fr.m6.m6replay.animation.SimpleAnimatorListener;
import fr.m6.m6replay.helper.RelativeLayoutParamsCompat;
import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.media.MediaPlayerViews;
import fr.m6.m6replay.media.anim.bounds.BoundsAnimatorFactory;
import fr.m6.m6replay.media.anim.control.AnimatorControlAnimator;
import fr.m6.m6replay.media.control.ControlViews;
import fr.m6.m6replay.widget.MaxHeightFrameLayout;

import java.util.HashMap;

/**
 * The control animator is called at fixed points: it saves state before a right slide, adds its
 * own animator to each set, and receives the end values when the set finishes.
 */
public class AnimatorSideViewPresenter extends AbstractAnimatingSideViewPresenter {
    /**
     * Holds the slide-in animator for each side. The entry is removed when the set ends or is
     * cancelled, so a present entry that reports isRunning means a slide-in is in progress.
     */
    private HashMap<Side, Animator> mInSideViewAnimators = new HashMap<>();
    private HashMap<Side, Animator> mOutSideViewAnimators = new HashMap<>();
    /**
     * Player view and player group frames used by the right slide-out. They are captured at the
     * start of a fresh slide-out and reused when a slide-out interrupts a slide-in.
     */
    private Rect mPlayerViewRectOut = new Rect();
    private Rect mPlayerGroupRectOut = new Rect();
    /**
     * Player view and player group frames used by the right slide-in. They are captured on a fresh
     * start while the player still spans the full width, and reused when a slide-in interrupts a
     * slide-out.
     */
    private Rect mPlayerViewRectIn = new Rect();
    private Rect mPlayerGroupRectIn = new Rect();
    /**
     * When true, player bounds are animated even if the player view is not a ViewGroup. When
     * false, only ViewGroup players get a bounds animation.
     */
    private boolean mAnimateSurfaceViewPlayer;
    protected AnimatorControlAnimator mControlAnimator;
    /**
     * Set only between scheduling a deferred right slide-out and its first pre-draw callback.
     * While set, further out requests are ignored, and cancelSideViewOut can unregister it.
     */
    private ViewTreeObserver.OnPreDrawListener mRightOutPreDrawListener;

    public AnimatorSideViewPresenter(boolean animateSurfaceViewPlayer) {
        mAnimateSurfaceViewPlayer = animateSurfaceViewPlayer;
        mControlAnimator = new AnimatorControlAnimator();
    }

    @Override
    protected void animateSideViewIn(final Side side) {
        final MediaPlayerViews mediaPlayerViews = getMediaPlayerViews();

        View sideViewGroup = getSideViewGroup(side);
        if (sideViewGroup != null && !isSideViewInRunning(side)) {
            boolean wasAnimatingOut = isSideViewOutRunning(side);
            cancelSideViewOut(side);

            final View finalSideViewGroup;
            switch (side) {
                case BOTTOM:
                    finalSideViewGroup = sideViewGroup;
                    // Runs only when the panel is hidden. It clears the player group's start/left
                    // anchors (rule 0 removes a rule), shows the panel and measures it by hand so
                    // its height is known before any layout pass. The height spec is bounded by
                    // the panel's max height, so the bottom side group must be a
                    // MaxHeightFrameLayout.
                    if (finalSideViewGroup.getVisibility() != View.VISIBLE) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mediaPlayerViews.getPlayerViewGroup().getLayoutParams();
                        lp.addRule(RelativeLayoutParamsCompat.START_OF, 0);
                        lp.addRule(RelativeLayout.LEFT_OF, 0);
                        mediaPlayerViews.getPlayerViewGroup().setLayoutParams(lp);

                        finalSideViewGroup.bringToFront();
                        finalSideViewGroup.setVisibility(View.VISIBLE);
                        finalSideViewGroup.measure(
                                View.MeasureSpec.makeMeasureSpec(sideViewGroup.getLayoutParams().width, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(((MaxHeightFrameLayout) sideViewGroup).getMaxHeight(), View.MeasureSpec.AT_MOST));
                    }
                    // Uses the real height once the panel has been laid out; otherwise uses the
                    // measured height from the step above.
                    int bottomViewHeight = ViewCompat.isLaidOut(finalSideViewGroup)? finalSideViewGroup.getHeight() :  finalSideViewGroup.getMeasuredHeight();

                    animateBottomSideViewIn(finalSideViewGroup, bottomViewHeight, wasAnimatingOut);
                    break;
                case RIGHT:
                    finalSideViewGroup = sideViewGroup;
                    // Same preparation as for the bottom panel, but the width is exact from the
                    // layout params and the height is left unconstrained.
                    if (finalSideViewGroup.getVisibility() != View.VISIBLE) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mediaPlayerViews.getPlayerViewGroup().getLayoutParams();
                        lp.addRule(RelativeLayoutParamsCompat.START_OF, 0);
                        lp.addRule(RelativeLayout.LEFT_OF, 0);
                        mediaPlayerViews.getPlayerViewGroup().setLayoutParams(lp);

                        finalSideViewGroup.bringToFront();
                        finalSideViewGroup.setVisibility(View.VISIBLE);

                        finalSideViewGroup.measure(
                                View.MeasureSpec.makeMeasureSpec(sideViewGroup.getLayoutParams().width, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(sideViewGroup.getLayoutParams().height, View.MeasureSpec.UNSPECIFIED));

                        // Saves the control state for this side while the panel is still hidden,
                        // before the slide-in changes it.
                        mControlAnimator.saveOutEndViewsState(side);
                    }
                    int rightViewWidth = ViewCompat.isLaidOut(finalSideViewGroup)? finalSideViewGroup.getWidth() :  finalSideViewGroup.getMeasuredWidth();
                    animateRightSideViewIn(finalSideViewGroup, rightViewWidth, wasAnimatingOut);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void animateSideViewOut(Side side) {
        final MediaPlayerViews mediaPlayerViews = getMediaPlayerViews();

        final View sideViewGroup = getSideViewGroup(side);
        if (sideViewGroup != null && !isSideViewOutRunning(side) && !(side == Side.RIGHT && mRightOutPreDrawListener != null)) {
            boolean wasAnimatingIn = isSideViewInRunning(side);
            cancelSideViewIn(side);

            switch (side) {
                case BOTTOM:
                    animateBottomSideViewOut(sideViewGroup, wasAnimatingIn);
                    break;
                case RIGHT:
                    // Saves the controls' starting state before any rule change moves them.
                    mControlAnimator.saveOutStartViewsState(side);
                    if (!wasAnimatingIn) {
                        //If no In animation was running, recompute frames. Otherwise, use old computation
                        final RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mediaPlayerViews.getControlViewGroup().getLayoutParams();
                        rlp.addRule(RelativeLayoutParamsCompat.START_OF, 0);
                        rlp.addRule(RelativeLayout.LEFT_OF, 0);
                        mediaPlayerViews.getControlViewGroup().setLayoutParams(rlp);

                        //Need to wait for controls frame has changed, before an animation take place
                        mRightOutPreDrawListener =
                                new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        // Unregisters itself and clears the field first, so the
                                        // guard and cancelSideViewOut no longer see a pending
                                        // slide-out. It then saves the controls' end state from
                                        // the new frames and starts the slide-out. Returning false
                                        // cancels this drawing pass, so the relaid-out frame is
                                        // not shown before the animation begins.
                                        mediaPlayerViews.getContentView().getViewTreeObserver().removeOnPreDrawListener(this);
                                        mRightOutPreDrawListener = null;

                                        mControlAnimator.saveOutEndViewsState(side);
                                        AnimatorSideViewPresenter.this.animateRightSideViewOut(sideViewGroup, false);
                                        return false;
                                    }
                                };
                        mediaPlayerViews.getContentView().getViewTreeObserver().addOnPreDrawListener(mRightOutPreDrawListener);
                    } else {
                        // An interrupted slide-in leaves the frames and rules mid-way, so the
                        // slide-out starts at once from the current positions.
                        animateRightSideViewOut(sideViewGroup, true);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On a fresh start the panel is pushed down by its full height and the player group by half of
     * it, then both animate to 0. For example, with height 200 the panel starts at 200 and the
     * group at 100. The controls' ABOVE rule is cleared for the duration and restored in
     * onInAnimationEnd.
     */
    protected void animateBottomSideViewIn(final View sideView, final int sideViewSize, boolean wasAnimatingOut) {
        MediaPlayerViews mediaPlayerViews = getMediaPlayerViews();

        final Side side = Side.BOTTOM;
        AnimatorSet anim = new AnimatorSet();

        if (!wasAnimatingOut) {
            sideView.setTranslationY(sideViewSize);
            mediaPlayerViews.getPlayerViewGroup().setTranslationY(sideViewSize / 2f);

            RelativeLayout.LayoutParams blp = (RelativeLayout.LayoutParams) mediaPlayerViews.getControlViewGroup().getLayoutParams();
            blp.addRule(RelativeLayout.ABOVE, 0);
            mediaPlayerViews.getControlViewGroup().setLayoutParams(blp);
        }

        // Hardware layer for the slide. It is reset to none in onInAnimationEnd when the animation
        // completes.
        sideView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        anim.play(ObjectAnimator.ofFloat(sideView, "translationY", 0f))
                .with(ObjectAnimator.ofFloat(mediaPlayerViews.getPlayerViewGroup(), "translationY", 0f))
                .with(mControlAnimator.createInAnimator(side, sideViewSize, wasAnimatingOut, 250L));

        // Removes this side's map entry, then finishes through onInAnimationEnd with the
        // listener's cancel flag.
        anim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                notifySideViewListenersAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeSideViewInAnimator(side);
                onInAnimationEnd(side, sideView, isCanceled());
            }
        });

        setSideViewInAnimator(side, anim);
        anim.setDuration(250L);
        anim.start();
    }

    /**
     * On a fresh start the panel is moved off-screen by its width, and the full-width player
     * frames are captured before the player group shrinks. The controls are also detached from the
     * panel.
     */
    protected void animateRightSideViewIn(final View sideView, final int sideViewSize, boolean wasAnimatingOut) {
        MediaPlayerViews mediaPlayerViews = getMediaPlayerViews();

        final Side side = Side.RIGHT;
        final View playerView = getCurrentPlayerView();
        final View playerViewGroup = mediaPlayerViews.getPlayerViewGroup();
        AnimatorSet anim = new AnimatorSet();

        if (!wasAnimatingOut) {
            //Only setup the beginning translationX by example, end one is already setup

            //Adapt sideroot behind playerroot
            sideView.setTranslationX(sideViewSize);

            mPlayerViewRectIn.set(playerView.getLeft(), playerView.getTop(), playerView.getRight(), playerView.getBottom());
            mPlayerGroupRectIn.set(playerViewGroup.getLeft(), playerViewGroup.getTop(), playerViewGroup.getRight(), playerViewGroup.getBottom());

            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mediaPlayerViews.getControlViewGroup().getLayoutParams();
            rlp.addRule(RelativeLayoutParamsCompat.START_OF, 0);
            rlp.addRule(RelativeLayout.LEFT_OF, 0);
            mediaPlayerViews.getControlViewGroup().setLayoutParams(rlp);
        }

        // Fallback when no In frames were captured. The full width is rebuilt as the group width
        // plus the visible part of the panel. For example, group 800, panel 300 and translation
        // 100 give vw = 1000. A 16:9 player in a 450 high group then fits to 800x450 at left 100.
        if (mPlayerGroupRectIn.isEmpty()) {
            //Compute rectangle where video can fit
            int vw = playerViewGroup.getWidth() + (sideViewSize - (int) sideView.getTranslationX());
            int vh = playerViewGroup.getHeight();
            float aspectRatio = (float) playerView.getWidth() / playerView.getHeight();
            int playerHeight = Math.min(playerViewGroup.getHeight(), (int) (vw / aspectRatio));
            int playerWidth = (int) (playerHeight * aspectRatio);
            int vLeft = (vw - playerWidth) / 2;
            int vTop = (vh - playerHeight) / 2;
            mPlayerViewRectIn.set(vLeft, vTop, vw - vLeft, vh - vTop);
            mPlayerGroupRectIn.set(playerViewGroup.getLeft(), playerViewGroup.getTop(), vw, playerViewGroup.getBottom());
        }

        // Target player frame: the full width minus the panel, with the video fitted by aspect
        // ratio and centred. For example, 1000x450 at 16:9 with a 300 panel gives vw 700 and vh
        // 393. That makes the width about 698, so vTop = 28, vLeft = 0, vRight = 700 and vBottom =
        // 422.
        int fullWidth = mPlayerGroupRectIn.width();
        int fullHeight = mPlayerGroupRectIn.height();
        float aspectRatio = (float) mPlayerViewRectIn.width() / mPlayerViewRectIn.height();
        int vw = fullWidth - sideViewSize;
        float vh = Math.min(fullHeight, (int) (vw / aspectRatio));
        float playerWidth = vh * aspectRatio;
        int vTop = (int) ((fullHeight - vh) / 2f);
        int vLeft = (int) ((vw - playerWidth) / 2f);
        int vRight = vw - vLeft;
        int vBottom = fullHeight - vTop;

        sideView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        AnimatorSet.Builder builder = anim.play(ObjectAnimator.ofFloat(sideView, "translationX", 0f))
                .with(mControlAnimator.createInAnimator(side, sideViewSize, wasAnimatingOut, 250L));

        // Without a bounds animation only the panel and the controls move. The player group then
        // reaches its final width through the rules set in onInAnimationEnd. Its right edge
        // animates from the current value to the full right minus the panel width.
        if (mAnimateSurfaceViewPlayer || playerView instanceof ViewGroup) {
            Animator playerAnim = BoundsAnimatorFactory.createLayoutBoundsAnimator(playerView, vLeft, vTop, vRight, vBottom,
                    !wasAnimatingOut);
            Animator playerGroupAnim = ObjectAnimator.ofInt(playerViewGroup, "right", playerViewGroup.getRight(), mPlayerGroupRectIn.right - sideViewSize);

            builder.with(playerAnim)
                    .with(playerGroupAnim);
        }

        // Unlike the bottom slide-in, this listener runs onInAnimationEnd before removing the map
        // entry.
        anim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                notifySideViewListenersAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onInAnimationEnd(side, sideView, isCanceled());
                removeSideViewInAnimator(side);
            }
        });

        setSideViewInAnimator(side, anim);
        anim.setDuration(250L);
        anim.start();
    }

    /**
     * On a fresh start the controls are stretched to the content height and lose their ABOVE
     * anchor, so they cover the area the panel leaves.
     */
    protected void animateBottomSideViewOut(final View sideView, boolean wasAnimatingIn) {
        final MediaPlayerViews mediaPlayerViews = getMediaPlayerViews();

        final Side side = Side.BOTTOM;

        final View playerViewGroup = mediaPlayerViews.getPlayerViewGroup();

        if (!wasAnimatingIn) {
            //Keep the controls frame on the whole content view
            mediaPlayerViews.getControlViewGroup().setBottom(mediaPlayerViews.getContentView().getHeight());

            RelativeLayout.LayoutParams blp = (RelativeLayout.LayoutParams) mediaPlayerViews.getControlViewGroup().getLayoutParams();
            blp.addRule(RelativeLayout.ABOVE, 0);
            mediaPlayerViews.getControlViewGroup().setLayoutParams(blp);
        }

        AnimatorSet anim = new AnimatorSet();

        // The panel moves down by its height and the player group by half of it, using integer
        // division (201 gives 100). onOutAnimationEnd resets both to 0 after the panel is hidden.
        anim.play(ObjectAnimator.ofFloat(sideView, "translationY", sideView.getHeight()))
                .with(ObjectAnimator.ofFloat(playerViewGroup, "translationY", sideView.getHeight() / 2))
                .with(mControlAnimator.createOutAnimator(side, sideView.getHeight(), wasAnimatingIn, 250L));

        anim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                notifySideViewListenersAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onOutAnimationEnd(side, sideView, isCanceled());
                removeSideViewOutAnimator(side);
            }
        });

        setSideViewOutAnimator(side, anim);
        anim.setDuration(250L);
        anim.start();
    }

    /**
     * Mirror of the right slide-in: the player widens by the panel width while the panel slides
     * off to the right.
     */
    protected void animateRightSideViewOut(final View sideView, boolean wasAnimatingIn) {
        MediaPlayerViews mediaPlayerViews = getMediaPlayerViews();
        final Side side = Side.RIGHT;

        final View playerView = getCurrentPlayerView();
        final View playerViewGroup = mediaPlayerViews.getPlayerViewGroup();

        AnimatorSet anim = new AnimatorSet();

        // On a fresh start the current narrow frames are saved before the controls are detached
        // from the panel.
        if (!wasAnimatingIn) {
            //Only setup the beginning translationX by example, end one is already setup

            //Save the current player frames
            mPlayerViewRectOut.set(playerView.getLeft(), playerView.getTop(), playerView.getRight(), playerView.getBottom());
            mPlayerGroupRectOut.set(playerViewGroup.getLeft(), playerViewGroup.getTop(), playerViewGroup.getRight(), playerViewGroup.getBottom());

            //Detach the controls from the side view
            final RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mediaPlayerViews.getControlViewGroup().getLayoutParams();
            rlp.addRule(RelativeLayoutParamsCompat.START_OF, 0);
            rlp.addRule(RelativeLayout.LEFT_OF, 0);
            mediaPlayerViews.getControlViewGroup().setLayoutParams(rlp);
        }

        // Fallback when no Out frames exist. The width is the group width minus the panel's
        // current translation, for example 700 - 100 = 600.
        if (mPlayerGroupRectOut.isEmpty()) {
            //Compute rectangle where video can fit
            int vw = playerViewGroup.getWidth() - (int) sideView.getTranslationX();
            int vh = playerViewGroup.getHeight();
            float aspectRatio = (float) playerView.getWidth() / playerView.getHeight();
            int playerHeight = Math.min(playerViewGroup.getHeight(), (int) (vw / aspectRatio));
            int playerWidth = (int) (playerHeight * aspectRatio);
            int vLeft = (vw - playerWidth) / 2;
            int vTop = (vh - playerHeight) / 2;
            mPlayerViewRectOut.set(vLeft, vTop, vw - vLeft, vh - vTop);
            mPlayerGroupRectOut.set(playerViewGroup.getLeft(), playerViewGroup.getTop(), vw, playerViewGroup.getBottom());
        }

        // Target frame after widening by the panel width. For example, 700x450 at 16:9 with a 300
        // panel gives vw 1000. 1000/1.78 = 562, which is capped at 450, so the width is 800 and
        // the frame is 100, 0, 900, 450.
        int fullWidth = mPlayerGroupRectOut.width();
        int fullHeight = mPlayerGroupRectOut.height();
        float aspectRatio = (float) mPlayerViewRectOut.width() / mPlayerViewRectOut.height();
        int vw = fullWidth + sideView.getWidth();
        int vh = Math.min(fullHeight, (int) (vw / aspectRatio));
        int playerWidth = (int) (vh * aspectRatio);
        int vTop = (fullHeight - vh) / 2;
        int vLeft = (vw - playerWidth) / 2;
        int vRight = vw - vLeft;
        int vBottom = fullHeight - vTop;

        sideView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        AnimatorSet.Builder builder = anim.play(ObjectAnimator.ofFloat(sideView, "translationX", sideView.getWidth()))
                        .with(mControlAnimator.createOutAnimator(side, sideView.getWidth(), wasAnimatingIn, 250L));

        if (mAnimateSurfaceViewPlayer || playerView instanceof ViewGroup) {
            Animator playerAnim = BoundsAnimatorFactory.createLayoutBoundsAnimator(playerView, vLeft, vTop, vRight, vBottom,
                    !wasAnimatingIn);
            Animator playerGroupAnim = ObjectAnimator.ofInt(playerViewGroup, "right", playerViewGroup.getRight(), mPlayerGroupRectOut.right + sideView.getWidth());

            builder.with(playerAnim)
                    .with(playerGroupAnim);
        } else {
            // With no bounds animation, the player group's right anchors are cleared now, so it
            // takes the full width at the next layout while the panel slides away.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playerViewGroup.getLayoutParams();
            lp.addRule(RelativeLayoutParamsCompat.START_OF, 0);
            lp.addRule(RelativeLayout.LEFT_OF, 0);
            playerViewGroup.setLayoutParams(lp);
        }

        anim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                notifySideViewListenersAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onOutAnimationEnd(side, sideView, isCanceled());
                removeSideViewOutAnimator(side);
            }
        });

        setSideViewOutAnimator(side, anim);
        anim.setDuration(250L);
        anim.start();
    }

    @Override
    protected boolean isSideViewInRunning(Side side) {
        Animator anim = getSideViewInAnimator(side);
        return anim != null && anim.isRunning();
    }

    @Override
    protected boolean isSideViewOutRunning(Side side) {
        Animator anim = getSideViewOutAnimator(side);
        return anim != null && anim.isRunning();
    }

    @Override
    protected void onInAnimationEnd(Side side, View sideView, boolean canceled) {
        MediaPlayerViews mediaPlayerViews = getMediaPlayerViews();

        mControlAnimator.setEndInValues(side, canceled);

        if (!canceled) {
            switch (side) {
                case BOTTOM:
                    sideView.setTranslationY(0);
                    sideView.setTranslationX(0);

                    mediaPlayerViews.getPlayerViewGroup().setTranslationY(0);
                    mediaPlayerViews.getPlayerViewGroup().setTranslationX(0);

                    // The controls are re-anchored above the bottom panel once the panel is at
                    // rest.
                    final RelativeLayout.LayoutParams blp = (RelativeLayout.LayoutParams) mediaPlayerViews.getControlViewGroup().getLayoutParams();
                    blp.addRule(RelativeLayout.ABOVE, R.id.bottom_side);
                    mediaPlayerViews.getControlViewGroup().setLayoutParams(blp);
                    break;
                case RIGHT:
                    // The player group and the controls are anchored to the start of the panel, so
                    // the next layout keeps them beside it without translations.
                    final RelativeLayout.LayoutParams prlp = (RelativeLayout.LayoutParams) mediaPlayerViews.getPlayerViewGroup().getLayoutParams();
                    prlp.addRule(RelativeLayoutParamsCompat.START_OF, R.id.right_side);
                    prlp.addRule(RelativeLayout.LEFT_OF, R.id.right_side);
                    mediaPlayerViews.getPlayerViewGroup().setLayoutParams(prlp);

                    final RelativeLayout.LayoutParams crlp = (RelativeLayout.LayoutParams) mediaPlayerViews.getControlViewGroup().getLayoutParams();
                    crlp.addRule(RelativeLayoutParamsCompat.START_OF, R.id.right_side);
                    crlp.addRule(RelativeLayout.LEFT_OF, R.id.right_side);
                    mediaPlayerViews.getControlViewGroup().setLayoutParams(crlp);

                    sideView.setTranslationX(0);
                    // Keeps the panel drawn above the player group, which now overlaps it only at
                    // its edge.
                    sideView.bringToFront();
                    break;
                default:
                    break;
            }

            sideView.setVisibility(View.VISIBLE);

            sideView.setLayerType(View.LAYER_TYPE_NONE, null);

            // Notifies the end of the animation first, then listeners for this side with true for
            // shown.
            notifySideViewListenersAnimationEnd();

            notifySideViewListeners(side, true);
        }
    }

    @Override
    protected void onOutAnimationEnd(Side side, View sideView, boolean canceled) {
        MediaPlayerViews mediaPlayerViews = getMediaPlayerViews();
        // Unlike the slide-in end, the layer reset and the end notification happen even when the
        // slide-out was cancelled.
        sideView.setLayerType(View.LAYER_TYPE_NONE, null);

        notifySideViewListenersAnimationEnd();

        mControlAnimator.setEndOutValues(side, canceled);

        if (!canceled) {
            switch (side) {
                case BOTTOM:
                    sideView.setTranslationY(0);
                    mediaPlayerViews.getPlayerViewGroup().setTranslationY(0);
                    break;
                case RIGHT:
                    // Restores the right-side anchors so the layout is consistent after the panel
                    // is hidden. The next slide-in from a hidden panel clears them again.
                    final RelativeLayout.LayoutParams prlp = (RelativeLayout.LayoutParams) mediaPlayerViews.getPlayerViewGroup().getLayoutParams();
                    prlp.addRule(RelativeLayoutParamsCompat.START_OF, R.id.right_side);
                    prlp.addRule(RelativeLayout.LEFT_OF, R.id.right_side);
                    mediaPlayerViews.getPlayerViewGroup().setLayoutParams(prlp);

                    final RelativeLayout.LayoutParams crlp = (RelativeLayout.LayoutParams) mediaPlayerViews.getControlViewGroup().getLayoutParams();
                    crlp.addRule(RelativeLayoutParamsCompat.START_OF, R.id.right_side);
                    crlp.addRule(RelativeLayout.LEFT_OF, R.id.right_side);
                    mediaPlayerViews.getControlViewGroup().setLayoutParams(crlp);

                    sideView.setTranslationX(0);
                    break;
                default:
                    break;
            }

            // The panel is removed from layout, then listeners are notified for this side with
            // false for hidden.
            sideView.setVisibility(View.GONE);

            notifySideViewListeners(side, false);
        }
    }


    @Override
    protected void cancelSideViewIn(Side side) {
        Animator anim = getSideViewInAnimator(side);
        if (anim != null) {
            anim.cancel();
        }
        removeSideViewInAnimator(side);
    }

    @Override
    protected void cancelSideViewOut(Side side) {
        // Also unregisters a deferred right slide-out, so it never starts after an opposite
        // request.
        if (side == Side.RIGHT && mRightOutPreDrawListener != null) {
            getMediaPlayerViews().getContentView().getViewTreeObserver().removeOnPreDrawListener(mRightOutPreDrawListener);
            mRightOutPreDrawListener = null;
        }
        Animator anim = getSideViewOutAnimator(side);
        if (anim != null) {
            anim.cancel();
        }
        removeSideViewOutAnimator(side);
    }

    /**
     * Lookups return null for a side with no stored animator; the running checks and cancel
     * methods treat that as idle.
     */
    private Animator getSideViewInAnimator(Side side) {
        return mInSideViewAnimators.get(side);
    }

    private void setSideViewInAnimator(Side side, Animator anim) {
        mInSideViewAnimators.put(side, anim);
    }

    private void removeSideViewInAnimator(Side side){
        mInSideViewAnimators.remove(side);
    }

    private Animator getSideViewOutAnimator(Side side) {
        return mOutSideViewAnimators.get(side);
    }

    private void setSideViewOutAnimator(Side side, Animator anim) {
        mOutSideViewAnimators.put(side, anim);
    }

    private void removeSideViewOutAnimator(Side side){
        mOutSideViewAnimators.remove(side);
    }


    @Override
    public void setControlViews(ControlViews controlViews) {
        super.setControlViews(controlViews);
        mControlAnimator.setControlViews(controlViews);
    }
}
