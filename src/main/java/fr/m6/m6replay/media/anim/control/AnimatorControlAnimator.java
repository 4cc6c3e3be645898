/*
 * Builds AnimatorSets that move control views aside while a side view opens at the bottom or right
 * edge, and move them back when it closes. A ControlViews instance, set through setControlViews
 * before anything else, supplies the view groups. Translated views move the full side view size
 * and center views move half of it. Right-side bounded views have their right edge moved, and the
 * resume and sharing text views fade. For a right-side close, saveOutStartViewsState and
 * saveOutEndViewsState must fill the two edge arrays before createOutAnimator runs, and each set's
 * end listener hands off to setEndInValues or setEndOutValues.
 */
package fr.m6.m6replay.media.anim.control;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import fr.m6.m6replay.animation.SimpleAnimatorListener;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;
import fr.m6.m6replay.media.control.ControlViews;

public class AnimatorControlAnimator {

    /**
     * Source of every view group animated here; it stays null until setControlViews, and every
     * method except the two setEnd methods dereferences it without checking.
     */
    protected ControlViews mControlViews;

    /**
     * Right edges of the right-side bounded views, index-aligned with getBoundedViews(RIGHT);
     * saveOutStartViewsState fills the start values and saveOutEndViewsState the end values, and
     * createRightOutAnimator snaps to the first and animates toward the second.
     */
    protected int[] mBoundedViewsOutRightStartValues;
    protected int[] mBoundedViewsOutRightEndValues;

    public void setControlViews(ControlViews controlViews) {
        mControlViews = controlViews;
    }

    /**
     * Records each right-side bounded view's current right edge as the starting point of the close
     * animation; for BOTTOM, or when there are no bounded views, the array keeps whatever it held
     * before.
     */
    public void saveOutStartViewsState(SideViewPresenter.Side side) {
        if (side == SideViewPresenter.Side.RIGHT && mControlViews.getBoundedViews(side) != null) {
            View[] boundedViews = mControlViews.getBoundedViews(side);
            mBoundedViewsOutRightStartValues = new int[boundedViews.length];
            for (int i = 0; i < boundedViews.length; ++i) {
                mBoundedViewsOutRightStartValues[i] = boundedViews[i].getRight();
            }
        }
    }

    /**
     * Same capture as saveOutStartViewsState but into the end array, so the edges present when
     * this is called become the targets the close animation moves the right edges to.
     */
    public void saveOutEndViewsState(SideViewPresenter.Side side) {
        if (side == SideViewPresenter.Side.RIGHT && mControlViews.getBoundedViews(side) != null) {
            View[] boundedViews = mControlViews.getBoundedViews(side);
            mBoundedViewsOutRightEndValues = new int[boundedViews.length];
            for (int i = 0; i < boundedViews.length; ++i) {
                mBoundedViewsOutRightEndValues[i] = boundedViews[i].getRight();
            }
        }
    }

    /**
     * Picks the opening animator for the side; the switch leaves null for any side it does not
     * list, and a null side throws NullPointerException because a Java switch on an enum
     * dereferences it.
     */
    public Animator createInAnimator(final SideViewPresenter.Side side,
                                     final int sideViewSize,
                                     final boolean wasAnimatingOut,
                                     long duration) {
        Animator animator = null;

        switch (side) {
            case BOTTOM:
                animator = createBottomInAnimator(sideViewSize, wasAnimatingOut, duration);
                break;
            case RIGHT:
                animator = createRightInAnimator(sideViewSize, wasAnimatingOut, duration);
                break;
        }
        return animator;
    }

    /**
     * Closing counterpart of createInAnimator with the same dispatch and null result;
     * wasAnimatingIn tells the chosen method whether the views are still partway through an
     * opening animation.
     */
    public Animator createOutAnimator(final SideViewPresenter.Side side,
                                      final int sideViewSize,
                                      final boolean wasAnimatingIn,
                                      long duration) {
        Animator animator = null;
        switch (side) {
            case BOTTOM:
                animator = createBottomOutAnimator(sideViewSize, wasAnimatingIn, duration);
                break;
            case RIGHT:
                animator = createRightOutAnimator(sideViewSize, wasAnimatingIn, duration);
                break;
        }

        return animator;
    }

    /**
     * Opening animation for a bottom panel: views move up through negative translationY, and the
     * resume and sharing text views fade out where ControlViews says they should not show.
     */
    private Animator createBottomInAnimator(final int sideViewSize,
                                            final boolean wasAnimatingOut,
                                            long duration) {
        final SideViewPresenter.Side side = SideViewPresenter.Side.BOTTOM;
        AnimatorSet animatorSet = new AnimatorSet();

        // Create a dummy animator to keep the builder
        AnimatorSet.Builder builder = animatorSet.play(ObjectAnimator.ofInt(0));

        // Every child added with with() starts together with the dummy anchor; with sideViewSize
        // 300, translated views end at translationY -300.
        if (mControlViews.getTranslatedViews(side) != null) {
            for (View view : mControlViews.getTranslatedViews(side)) {
                // Animate its TRANSLATION_(X/Y) amount
                builder.with(ObjectAnimator.ofFloat(view, "translationY", -sideViewSize));
            }
        }

        // Center views move half as far, so sideViewSize 300 gives -150, and an odd size such as
        // 301 gives -150.5 because of the float division.
        if (mControlViews.getCenterViews(side) != null) {
            for (View view : mControlViews.getCenterViews(side)) {
                // Animate its TRANSLATION_(X/Y) amount
                builder.with(ObjectAnimator.ofFloat(view, "translationY", -sideViewSize / 2f));
            }
        }

        // Four evenly spaced keyframes (current, 0, 0, 0) fade the view out during the first third
        // of the duration and then hold it at 0; with 300 ms the fade takes 100 ms.
        if (mControlViews.getResumeView() != null && !mControlViews.shouldShowResumeView(false, true)) {
            builder.with(ObjectAnimator.ofFloat(mControlViews.getResumeView(), "alpha",
                    mControlViews.getResumeView().getAlpha(), 0f, 0f, 0f));
        }

        // The flags passed here are (false, true), while the right-side method passes (true,
        // false), so each side asks ControlViews its own question.
        if (mControlViews.getSharingTextView() != null && !mControlViews.shouldShowSharingTextView(false, true)) {
            // Animate its alpha amount
            builder.with(ObjectAnimator.ofFloat(mControlViews.getSharingTextView(), "alpha",
                    mControlViews.getSharingTextView().getAlpha(), 0f, 0f, 0f));
        }

        // The set passes the listener's isCanceled() result to setEndInValues, which skips its
        // reset when that is true, leaving views where they stopped for a following close to pick
        // up.
        animatorSet.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // revert to initial state
                setEndInValues(side, isCanceled());
            }
        });

        // AnimatorSet.setDuration applies to every child, so all translations and fades share this
        // length.
        animatorSet.setDuration(duration);

        return animatorSet;
    }

    /**
     * Same as the bottom opening but along X, plus the bounded views whose right edge is pulled
     * in, which only the right side handles.
     */
    private Animator createRightInAnimator(final int sideViewSize,
                                           final boolean wasAnimatingOut,
                                           long duration) {
        final SideViewPresenter.Side side = SideViewPresenter.Side.RIGHT;
        AnimatorSet animatorSet = new AnimatorSet();
        // Create a dummy animator to keep the builder
        AnimatorSet.Builder builder = animatorSet.play(ObjectAnimator.ofInt(0));

        if (mControlViews.getTranslatedViews(side) != null) {
            for (View view : mControlViews.getTranslatedViews(side)) {
                // Animate its TRANSLATION_(X/Y) amount
                builder.with(ObjectAnimator.ofFloat(view, "translationX", -sideViewSize));
            }
        }

        if (mControlViews.getBoundedViews(side) != null) {
            for (View view : mControlViews.getBoundedViews(side)) {
                // The target subtracts the current X translation so a view already shifted left is
                // not cut twice. Example: right 1000, sideViewSize 300, translationX 0 gives 700,
                // and translationX -100 gives 800. Math.min keeps the edge from growing:
                // translationX -400 would give 1100 but stays 1000. With a single value,
                // ObjectAnimator reads the current right edge as the start.
                int translationX = (int) view.getTranslationX();
                builder.with(ObjectAnimator.ofInt(view, "right",
                        Math.min(view.getRight(), view.getRight() - sideViewSize - translationX)));
            }
        }

        if (mControlViews.getCenterViews(side) != null) {
            for (View view : mControlViews.getCenterViews(side)) {
                // Animate its TRANSLATION_(X/Y) amount
                builder.with(ObjectAnimator.ofFloat(view, "translationX", -sideViewSize / 2f));
            }
        }

        if (mControlViews.getResumeView() != null && !mControlViews.shouldShowResumeView(true, false)) {
            builder.with(ObjectAnimator.ofFloat(mControlViews.getResumeView(), "alpha",
                    mControlViews.getResumeView().getAlpha(), 0f, 0f, 0f));
        }

        if (mControlViews.getSharingTextView() != null && !mControlViews.shouldShowSharingTextView(true, false)) {
            // Animate its alpha amount
            builder.with(ObjectAnimator.ofFloat(mControlViews.getSharingTextView(), "alpha",
                    mControlViews.getSharingTextView().getAlpha(), 0f, 0f, 0f));
        }

        animatorSet.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // revert to initial state
                setEndInValues(side, isCanceled());
            }
        });

        animatorSet.setDuration(duration);

        return animatorSet;
    }

    /**
     * Closing animation for a bottom panel; the two show flags are read once, before any view
     * state changes, and are reused for both the setup and the fades.
     */
    private Animator createBottomOutAnimator(final int sideViewSize, final boolean wasAnimatingIn, long duration) {
        final SideViewPresenter.Side side = SideViewPresenter.Side.BOTTOM;
        final boolean viewPauseShown = mControlViews.shouldShowResumeView(false, false);
        final boolean sharingTextViewShown = mControlViews.shouldShowSharingTextView(false, false);
        AnimatorSet animatorSet = new AnimatorSet();

        // After an uncanceled opening, setEndInValues has reset translations to 0, so the views
        // are first put back at their opened offsets to give the slide a starting point; after an
        // interrupted opening they are left where they stopped.
        if (!wasAnimatingIn) {
            if (mControlViews.getTranslatedViews(side) != null) {
                for (View view : mControlViews.getTranslatedViews(side)) {
                    view.setTranslationY(-sideViewSize);
                }
            }

            if (mControlViews.getCenterViews(side) != null) {
                for (View view : mControlViews.getCenterViews(side)) {
                    view.setTranslationY(-sideViewSize / 2f);
                }
            }

            // A view about to be revealed but not yet visible is made transparent first, so
            // showPausedLayout shows it at alpha 0 and the fade below brings it in.
            if (mControlViews.getResumeView() != null && viewPauseShown && mControlViews.getResumeView().getVisibility() != View.VISIBLE) {
                mControlViews.getResumeView().setAlpha(0f);
            }

            if (mControlViews.getSharingTextView() != null && sharingTextViewShown && mControlViews.getSharingTextView().getVisibility() != View.VISIBLE) {
                mControlViews.getSharingTextView().setAlpha(0f);
            }

            // showPausedLayout is called only when at least one of the two views should show.
            if (viewPauseShown || sharingTextViewShown) {
                mControlViews.showPausedLayout(viewPauseShown, sharingTextViewShown);
            }
        }

        // Create a dummy animator to keep the builder
        AnimatorSet.Builder builder = animatorSet.play(ObjectAnimator.ofInt(0));

        // Translated and center views both return to translationY 0 from wherever the setup or an
        // interrupted opening left them.
        if (mControlViews.getTranslatedViews(side) != null) {
            for (View view : mControlViews.getTranslatedViews(side)) {
                // Animate its TRANSLATION_(X/Y) amount
                builder.with(ObjectAnimator.ofFloat(view, "translationY", 0));
            }
        }

        if (mControlViews.getCenterViews(side) != null) {
            for (View view : mControlViews.getCenterViews(side)) {
                // Animate its TRANSLATION_(X/Y) amount
                builder.with(ObjectAnimator.ofFloat(view, "translationY", 0));
            }
        }

        // Keyframes (current, current, current, 1) hold the alpha for the first two thirds and
        // fade in over the last third; with 300 ms that is 200 ms held, then 100 ms of fade.
        if (mControlViews.getResumeView() != null && viewPauseShown) {
            // Animate its alpha amount
            builder.with(ObjectAnimator.ofFloat(mControlViews.getResumeView(), "alpha", mControlViews.getResumeView().getAlpha(), mControlViews.getResumeView().getAlpha(),
                    mControlViews.getResumeView().getAlpha(), 1f));
        }

        if (mControlViews.getSharingTextView() != null && sharingTextViewShown) {
            // Animate its alpha amount
            builder.with(ObjectAnimator.ofFloat(mControlViews.getSharingTextView(), "alpha", mControlViews.getSharingTextView().getAlpha(), mControlViews.getSharingTextView().getAlpha(),
                    mControlViews.getSharingTextView().getAlpha(), 1f));
        }

        // setEndOutValues resets translations to 0 and alphas to 1 unless isCanceled() reports a
        // cancel.
        animatorSet.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // revert to initial state
                setEndOutValues(side, isCanceled());
            }
        });

        animatorSet.setDuration(duration);

        return animatorSet;
    }

    /**
     * Closing animation for a right panel: like the bottom one but along X, with the bounded
     * views' right edges driven from the saved arrays.
     */
    private Animator createRightOutAnimator(final int sideViewSize, final boolean wasAnimatingIn, long duration) {
        final SideViewPresenter.Side side = SideViewPresenter.Side.RIGHT;
        final boolean viewPauseShown = mControlViews.shouldShowResumeView(false, false);
        final boolean sharingTextViewShown = mControlViews.shouldShowSharingTextView(false, false);
        AnimatorSet animatorSet = new AnimatorSet();

        if (!wasAnimatingIn) {
            if (mControlViews.getTranslatedViews(side) != null) {
                for (View view : mControlViews.getTranslatedViews(side)) {
                    view.setTranslationX(-sideViewSize);
                }
            }

            if (mControlViews.getCenterViews(side) != null) {
                for (View view : mControlViews.getCenterViews(side)) {
                    view.setTranslationX(-sideViewSize / 2f);
                }
            }

            // Snaps each bounded view to its saved start edge, so mBoundedViewsOutRightStartValues
            // must already hold at least as many entries as there are bounded views, as
            // saveOutStartViewsState provides.
            if (mControlViews.getBoundedViews(side) != null) {
                for (int i = 0; i < mControlViews.getBoundedViews(side).length; ++i) {
                    mControlViews.getBoundedViews(side)[i].setRight(
                            mBoundedViewsOutRightStartValues[i]);
                }
            }

            if (mControlViews.getResumeView() != null && viewPauseShown && mControlViews.getResumeView().getVisibility() != View.VISIBLE) {
                mControlViews.getResumeView().setAlpha(0f);
            }

            if (mControlViews.getSharingTextView() != null && sharingTextViewShown && mControlViews.getSharingTextView().getVisibility() != View.VISIBLE) {
                mControlViews.getSharingTextView().setAlpha(0f);
            }

            if (viewPauseShown || sharingTextViewShown) {
                mControlViews.showPausedLayout(viewPauseShown, sharingTextViewShown);
            }
        }

        // Create a dummy animator to keep the builder
        AnimatorSet.Builder builder = animatorSet.play(ObjectAnimator.ofInt(0));

        if (mControlViews.getTranslatedViews(side) != null) {
            for (View view : mControlViews.getTranslatedViews(side)) {
                // Animate its TRANSLATION_(X/Y) amount
                builder.with(ObjectAnimator.ofFloat(view, "translationX", 0));
            }
        }

        // The loop runs over the saved start array, so the bounded views must be at least that
        // many and the end array must match it index for index; each edge moves from its saved
        // start to its saved end value.
        if (mControlViews.getBoundedViews(side) != null) {
            for (int i = 0; i < mBoundedViewsOutRightStartValues.length; ++i) {
                View view = mControlViews.getBoundedViews(side)[i];
                builder.with(ObjectAnimator.ofInt(view, "right",
                        mBoundedViewsOutRightStartValues[i], mBoundedViewsOutRightEndValues[i]));
            }
        }

        if (mControlViews.getCenterViews(side) != null) {
            for (View view : mControlViews.getCenterViews(side)) {
                // Animate its TRANSLATION_(X/Y) amount
                builder.with(ObjectAnimator.ofFloat(view, "translationX", 0));
            }
        }

        // Same hold-then-fade keyframes as the bottom closing, applied to the resume view and then
        // the sharing text view.
        if (mControlViews.getResumeView() != null && viewPauseShown) {
            // Animate its alpha amount
            builder.with(ObjectAnimator.ofFloat(mControlViews.getResumeView(), "alpha", mControlViews.getResumeView().getAlpha(), mControlViews.getResumeView().getAlpha(),
                    mControlViews.getResumeView().getAlpha(), 1f));
        }

        if (mControlViews.getSharingTextView() != null && sharingTextViewShown) {
            // Animate its alpha amount
            builder.with(ObjectAnimator.ofFloat(mControlViews.getSharingTextView(), "alpha", mControlViews.getSharingTextView().getAlpha(), mControlViews.getSharingTextView().getAlpha(),
                    mControlViews.getSharingTextView().getAlpha(), 1f));
        }

        // An uncanceled end resets translations and alphas for the right side; bounded edges keep
        // their animated end values because neither setEnd method touches them.
        animatorSet.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // revert to initial state
                setEndOutValues(side, isCanceled());
            }
        });

        animatorSet.setDuration(duration);

        return animatorSet;
    }

    /**
     * Final state after an opening animation. X and Y translations are both cleared, so one method
     * serves either side, and both the resume and sharing views go back to alpha 1. Bounded views'
     * right edges are not touched. It does nothing when canceled or before setControlViews has
     * been called.
     */
    public void setEndInValues(final SideViewPresenter.Side side,
                               boolean canceled) {
        if (!canceled && mControlViews != null) {
            if (mControlViews.getTranslatedViews(side) != null) {
                for (View view : mControlViews.getTranslatedViews(side)) {
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                }
            }

            if (mControlViews.getCenterViews(side) != null) {
                for (View view : mControlViews.getCenterViews(side)) {
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                }
            }

            if (mControlViews.getResumeView() != null) {
                mControlViews.getResumeView().setAlpha(1f);
            }

            if (mControlViews.getSharingTextView() != null) {
                mControlViews.getSharingTextView().setAlpha(1f);
            }
        }
    }

    /**
     * Same reset as setEndInValues, run when a closing animation ends; after an uncanceled close,
     * these values match the animated end values of translation 0 and alpha 1.
     */
    public void setEndOutValues(SideViewPresenter.Side side,
                                boolean canceled) {
        if (!canceled && mControlViews != null) {
            if (mControlViews.getTranslatedViews(side) != null) {
                for (View view : mControlViews.getTranslatedViews(side)) {
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                }
            }
            if (mControlViews.getCenterViews(side) != null) {
                for (View view : mControlViews.getCenterViews(side)) {
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                }
            }

            if (mControlViews.getResumeView() != null) {
                mControlViews.getResumeView().setAlpha(1f);
            }
            if (mControlViews.getSharingTextView() != null) {
                mControlViews.getSharingTextView().setAlpha(1f);
            }
        }
    }
}
