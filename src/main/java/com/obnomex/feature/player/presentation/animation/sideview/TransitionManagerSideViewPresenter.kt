/*
 * Animates the right and bottom side panels of the player layout in and out with androidx
 * TransitionManager, tracking each side's state in an EnumMap. Both show and hide go through
 * animateSide with three callbacks: one runs before the transition starts, one makes the layout
 * change, and one runs when the side has settled. The animated path marks the side SHOWING or
 * HIDING and lets SideTransitionListener move it on. The unanimated path ends any running
 * transitions and jumps straight to SHOWN or HIDDEN. reset clears the states and cancels pending
 * animators.
 */
package com.obnomex.feature.player.presentation.animation.sideview

import android.animation.Animator
import android.animation.TimeInterpolator
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import binding.SideViewBinding
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.Side
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.SideViewState
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import host.SideViewHost
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import androidx.transition.ChangeTransform
import javax.inject.Inject
import java.util.EnumMap
import kotlin.math.max
import legacy.LegacyAnimation
import fr.m6.m6replay.media.anim.sideview.BaseSideViewPresenter
import presenter.FinishAction
import presenter.PreDrawAction
import presenter.SideBoundsFactory
import presenter.SideOffsetAction
import presenter.SideStateAction
import presenter.SideTransitionListener
import androidx.transition.Slide as SlideEdge

class TransitionManagerSideViewPresenter(
        transitionDuration: Long,
        transitionInterpolator: TimeInterpolator,
        preferLegacyAnimation: Boolean,
) : BaseSideViewPresenter() {

    /**
     * Injectable constructor that supplies the defaults: 250 ms, accelerate-decelerate easing and
     * legacy animation off.
     */
    @Inject
    constructor() : this(250L, AccelerateDecelerateInterpolator(), false)

    val duration: Long = transitionDuration

    val interpolator: TimeInterpolator = transitionInterpolator

    val preferLegacyAnimation: Boolean = preferLegacyAnimation

    /**
     * Holds the state of each side; a side with no entry counts as HIDDEN, so after reset every
     * side reads as hidden.
     */
    val states = EnumMap<Side, SideViewState>(Side::class.java)
    /**
     * cancelAnimations cancels and nulls both this and transitionAnimator, on reset and before
     * each animated change queues its pre-draw action.
     */
    var legacyAnimation: LegacyAnimation? = null

    var transitionAnimator: Animator? = null

    /**
     * True only while the side is mid-transition, that is SHOWING or HIDING.
     */
    private fun isTransitioning(side: Side): Boolean {
        return when (getState(side)) {
            SideViewState.SHOWN, SideViewState.HIDDEN -> false
            SideViewState.SHOWING, SideViewState.HIDING -> true
        }
    }

    override fun getState(side: Side): SideViewState {
        return states[side] ?: SideViewState.HIDDEN
    }

    override fun show(side: Side, sideContentScrollY: Int, animated: Boolean) {
        super.show(side, sideContentScrollY, animated)
        // When there is no host or no layout for the side, this returns without changing any
        // state, though the base class has already been called.
        val host = host ?: return
        val sideLayout = getSideLayout(side) ?: return

        // The mid action applies the side's scroll offset after the delayed transition has
        // captured its start values.
        animateSide(host, side, sideLayout, true, animated,
                SideStateAction(host, side, this, sideLayout),
                SideOffsetAction(side, sideLayout, sideContentScrollY, 0),
                FinishAction(host, 1))
    }

    override fun hide(side: Side, animated: Boolean) {
        super.hide(side, animated)
        val host = host ?: return
        val sideLayout = getSideLayout(side) ?: return

        // Setting the layout GONE in the mid action, after beginDelayedTransition, lets the slide
        // animate it out; without animation it just disappears.
        animateSide(host, side, sideLayout, false, animated,
                SideStateAction(host, side, this, sideLayout),
                { sideLayout.visibility = View.GONE },
                FinishAction(host, 0))
    }


    private fun animateSide(
            host: SideViewHost,
            side: Side,
            sideLayout: FrameLayout,
            show: Boolean,
            animated: Boolean,
            preAction: () -> Unit,
            midAction: () -> Unit,
            endAction: () -> Unit) {
        // Example: show = true gives SHOWING while animating and SHOWN at the end, and false gives
        // HIDING and then HIDDEN.
        val tempState = if (show) SideViewState.SHOWING else SideViewState.HIDING
        val endState = if (show) SideViewState.SHOWN else SideViewState.HIDDEN
        // Only two sides exist, so each side's counterpart is the other one.
        val otherSide = when (side) {
            Side.RIGHT -> Side.BOTTOM
            Side.BOTTOM -> Side.RIGHT
        }

        // If the opposite panel is still animating, its transitions on the shared root are ended
        // first so they jump to their end values instead of overlapping this one. host must be a
        // SideViewBinding or the cast throws.
        if (isTransitioning(otherSide)) {
            TransitionManager.endTransitions((host as SideViewBinding).root)
        }

        when (animated) {
            true -> {
                // The pre action runs before the state changes and before start values are
                // captured.
                preAction.invoke()
                states[side] = tempState
                val binding = host as SideViewBinding
                val transition = TransitionSet()
                // ChangeBounds and ChangeTransform cover every changed view, clip-bound changes
                // cover only the content view, and the edge slide covers only the side layout.
                transition.addTransition(ChangeBounds())
                transition.addTransition(ChangeClipBounds().addTarget(binding.contentView))
                transition.addTransition(ChangeTransform())
                // Example: RIGHT slides the layout in from the end edge, and BOTTOM from the
                // bottom edge.
                transition.addTransition(SlideEdge(when (side) {
                    Side.RIGHT -> Gravity.END
                    Side.BOTTOM -> Gravity.BOTTOM
                }).addTarget(binding.sideLayout))
                transition.o(binding.sideView)
                transition.M = Transition.p(transition.M, binding.sideLayout)
                transition.H(null)
                transition.setInterpolator(interpolator)
                transition.setDuration(duration)
                // The listener gets both states and the end action, so it drives the later state
                // change and the completion for this side.
                transition.addListener(SideTransitionListener(this, side, tempState, endState, endAction, host))
                // beginDelayedTransition captures the current layout now and animates whatever
                // changes before the next frame, which is why the mid action runs after it.
                TransitionManager.beginDelayedTransition(binding.root, transition)
            }
            else -> {
                // Without animation, any running transition on the root is finished, the final
                // state is stored and the end action runs at once, before the mid action.
                TransitionManager.endTransitions((host as SideViewBinding).root)
                states[side] = endState
                endAction.invoke()
            }
        }

        // Runs in both paths; onStateChanged follows, so listeners see the layout change already
        // applied.
        midAction.invoke()
        onStateChanged(side, show)

        if (!animated)
            return

        // Any earlier animator is cancelled before the pre-draw action for this change is queued.
        cancelAnimations()

        // The action runs once, on the side layout's next pre-draw, after the new layout has been
        // measured and positioned.
        OneShotPreDrawListener.add(sideLayout, PreDrawAction(sideLayout, this, host, side, sideLayout, show))
    }

    fun cancelAnimations() {
        transitionAnimator?.cancel()
        transitionAnimator = null

        legacyAnimation?.cancel()
        legacyAnimation = null
    }

    /**
     * Horizontal distance to slide the given view: up to the right edge of the root while the right side
     * is transitioning, otherwise the view's own width when it is visible.
     */
    fun getSlideDistance(host: SideViewHost, group: ViewGroup): Int {
        var distance = 0
        if (isTransitioning(Side.RIGHT)) {
            val root = (host as SideViewBinding).root
            val offset = IntArray(2)
            val groupLocation = IntArray(2)
            group.getLocationOnScreen(groupLocation)
            val rootLocation = IntArray(2)
            root.getLocationOnScreen(rootLocation)
            offset[0] = groupLocation[0] - rootLocation[0]
            offset[1] = groupLocation[1] - rootLocation[1]
            // Example: a root 1080 px wide and a group 700 px right of the root's left edge give
            // 380 px.
            distance = root.width - offset[0]
        } else if (group.visibility == View.VISIBLE) {
            distance = group.width
        }
        return distance
    }

    /**
     * Fits the player's aspect ratio inside the side view's bounds and passes the result to [boundsFactory].
     * Returns null when there is no player view.
     */
    fun createTransitionArgs(host: SideViewHost, anchorView: View, reduceRight: Boolean, boundsFactory: SideBoundsFactory): Any? {
        // player must be a MediaPlayerImpl; with no current player or view, no args are made.
        val playerView = (player as MediaPlayerImpl).currentPlayer?.view ?: return null
        val sideView = (host as SideViewBinding).sideView
        val aspectRatio = playerView.width.toFloat() / playerView.height

        // Starts from the side view's bounds in its parent. These are narrowed by the anchor's
        // width when reduceRight is set, then widened by the side view's right margin if it has
        // one.
        val areaBounds = Rect().apply {
            set(sideView.left, sideView.top, sideView.right, sideView.bottom)
            if (reduceRight) right -= anchorView.width
            right += (sideView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
        }

        // Example: an 800x600 area (ratio 1.33) and a 16:9 player (1.78) take this branch, giving
        // a fitted height of 450, so 75 px are cut from the top and from the bottom.
        if (aspectRatio > areaBounds.width().toFloat() / areaBounds.height()) {
            val fittedHeight = areaBounds.width() / aspectRatio
            areaBounds.inset(0, (max(areaBounds.height() - fittedHeight, 0f) / 2f).toInt())
        } else {
            // Example: a 4:3 player in a 1000x600 area fits 800 px wide, so 100 px are cut from
            // each side.
            val fittedWidth = areaBounds.height() * aspectRatio
            areaBounds.inset((max(areaBounds.width() - fittedWidth, 0f) / 2f).toInt(), 0)
        }

        return boundsFactory.createRect(playerView, areaBounds.left, areaBounds.top, areaBounds.right, areaBounds.bottom)
    }

    /**
     * The base reset runs first, then every side returns to HIDDEN and the animators are
     * cancelled.
     */
    override fun reset() {
        super.reset()
        states.clear()
        cancelAnimations()
    }

}
