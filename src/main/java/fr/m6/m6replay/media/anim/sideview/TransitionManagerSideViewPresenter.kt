/*
 * Shows, hides and resizes the right or bottom side panel next to the player, animating the change
 * with AndroidX transitions. setSize and setVisible both hand off to animateSide with three
 * callbacks. preSet runs before the transition records its start values, postSet applies the
 * layout change that the transition then animates, and onComplete restores the player once the
 * side settles. Each side's SHOWING/HIDING/SHOWN/HIDDEN state lives in sideStates, so a newer call
 * on the same side overrides an older transition's ending. reset drops host, controller and state,
 * and after it both entry points return early until a host is set again.
 */
package fr.m6.m6replay.media.anim.sideview

import android.animation.Animator
import android.animation.TimeInterpolator
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import animation.CancellableJob
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import androidx.transition.ChangeTransform
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.Side
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter.SideViewState
import mediaviews.MediaFragmentViews
import androidx.core.view.OneShotPreDrawListener
import sideviewutils.SideViewLayoutRunnable
import sideviewutils.SimpleTransitionListener
import sideviewutils.ViewUtils
import androidx.transition.Slide as GravityTransition
import javax.inject.Inject
import java.util.EnumMap
import kotlin.math.max

/**
 * duration is in milliseconds, and it and interpolator are applied to the whole transition set
 * built in animateSide.
 */
class TransitionManagerSideViewPresenter(private val duration: Long, private val interpolator: TimeInterpolator, private val animationEnabled: Boolean) : BaseSideViewPresenter() {
  /**
   * Injection path: 250 ms, accelerate-decelerate easing and animationEnabled false.
   */
  @Inject constructor() : this(250, AccelerateDecelerateInterpolator(), false)

  /**
   * A missing entry reads as HIDDEN through getState, so clearing the map puts both sides back to
   * hidden.
   */
  private val sideStates = EnumMap<Side, SideViewState>(Side::class.java)
  /**
   * Ended or cancelled, then cleared, by cancelAnimations and by a completed transition end.
   */
  var animator: Animator? = null
  var job: CancellableJob? = null

  override fun reset() {
    host = null
    controller = null
    pendingViews.clear()
    sideStates.clear()
    cancelAnimations()
  }


  override fun setSize(side: Side, newSize: Int, animate: Boolean) {
    super.setSize(side, newSize, animate)
    // super.setSize has already run when there is no host; only the view work is skipped.
    val views = host ?: return

    val pendingView = getContainer(side) ?: return

    // showing = true. preSet hides the player controls and, for the right side, offsets the player
    // by the side's current width. postSet writes newSize as height for the bottom side or width
    // for the right side and makes the container visible. onComplete resets the offset to 0 and
    // shows the controls again.
    animateSide(views, side, pendingView, true, animate,
        {
          (views as MediaFragment.PlayerViewHolder).setControlsVisible(false)
          when (side) {
            Side.RIGHT -> {
              ViewUtils.setPlayerOffset(views.playerViewGroup, computeSideOffset(this, views, pendingView))
            }
            else -> {
            }
          }
        },
        {
          when (side) {
            Side.BOTTOM -> {
              pendingView.layoutParams.height = newSize
            }
            Side.RIGHT -> {
              pendingView.layoutParams.width = newSize
            }
          }
          pendingView.visibility = View.VISIBLE
        },
        {
          val playerViewHolder = views as MediaFragment.PlayerViewHolder
          ViewUtils.setPlayerOffset(playerViewHolder.playerViewGroup, 0)
          playerViewHolder.setControlsVisible(true)
        })
  }

  override fun setVisible(side: Side, animate: Boolean) {
    super.setVisible(side, animate)
    val views = host ?: return

    val container = getContainer(side) ?: return
    // showing = false, so postSet sets the container to GONE and the state ends as HIDDEN.
    animateSide(views, side, container, false, animate,
        {
          when (side) {
            Side.RIGHT -> {
              val playerViewHolder = views as MediaFragment.PlayerViewHolder
              ViewUtils.setPlayerOffset(playerViewHolder.playerViewGroup, computeSideOffset(this, playerViewHolder, container))
            }
            Side.BOTTOM -> {
              // Only when the bottom side is settled does this lift the player by half the
              // container height, e.g. 200 px gives translationY -100. A bottom side already
              // SHOWING or HIDING keeps its current translation.
              if (!isTransitioning(side)) {
                (views as MediaFragment.PlayerViewHolder).playerViewGroup.translationY = -container.height.toFloat() / 2.0f
              }
            }
          }
        },
        {
          container.visibility = View.GONE
        },
        {
          // Clears both the right offset and the bottom translation whichever side was animated.
          val playerViewHolder = views as MediaFragment.PlayerViewHolder
          ViewUtils.setPlayerOffset(playerViewHolder.playerViewGroup, 0)
          playerViewHolder.playerViewGroup.translationY = 0f
        })
  }

  fun cancelAnimations() {
    animator?.cancel()
    animator = null
    job?.cancel()
    job = null
  }

  companion object {
    /**
     * Width the right side takes from the content area. While the right side transitions, it is
     * the gap from the side view's left edge to the content view's right edge in screen
     * coordinates. For example, with the content at x 0 and width 1080 and the side view at x 780,
     * the result is 300. Otherwise it is the side view's width if visible, else 0.
     */
    fun computeSideOffset(presenter: TransitionManagerSideViewPresenter, views: MediaFragmentViews, inactiveSideView: View): Int {
      val width: Int
      when {
        presenter.isTransitioning(Side.RIGHT) -> {
          val contentView = (views as MediaFragment.PlayerViewHolder).contentView
          val bounds = IntArray(2)
          inactiveSideView.getLocationOnScreen(bounds)
          val viewPos = IntArray(2)
          contentView.getLocationOnScreen(viewPos)
          // Makes the side view's screen position relative to the content view.
          bounds[0] -= viewPos[0]
          bounds[1] -= viewPos[1]
          width = contentView.width - bounds[0]
        }
        inactiveSideView.visibility == View.VISIBLE -> {
          width = inactiveSideView.width
        }
        else -> width = 0
      }
      return width
    }
  }

  /**
   * Builds the largest rect inside the player group that keeps the playback controls' aspect
   * ratio, centred. It passes that rect with the controls view to applier. Returns null when the
   * controller has no playback controls view.
   */
  fun <T> applyToPlayerRect(views: MediaFragmentViews, rightSideView: View, applyRightSide: Boolean, applier: (View, Int, Int, Int, Int) -> T): T? {
    val playbackControls = (controller as MediaFragment).playbackControls()?.view ?: return null

    val controlsView = playbackControls
    val playerGroupView = (views as MediaFragment.PlayerViewHolder).playerViewGroup

    //compute the rect to apply the control
    val aspectRatio = controlsView.width.toFloat() / controlsView.height
    val playerRect = Rect()
    playerRect.set(playerGroupView.left, playerGroupView.top, playerGroupView.right, playerGroupView.bottom)
    if (applyRightSide) {
      // Leaves out the right side view's width when the caller asks for it.
      playerRect.right -= rightSideView.width
    }
    playerRect.right += (playerGroupView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
    if (playerRect != playerRect) {
      playerRect.set(playerRect)
    }

    when {
      // Controls wider than the rect fit to width: a 16:9 ratio (about 1.78) in a 1000x1000 rect
      // gives cropHeight 562.5 and dy 218, trimmed from top and bottom.
      aspectRatio > playerRect.width().toFloat() / playerRect.height() -> {
        //fit to width
        val cropHeight = playerRect.width() / aspectRatio
        // max keeps the inset non-negative when the crop already exceeds the rect.
        val dy = (max(playerRect.height() - cropHeight, 0.0f) / 2.0f).toInt()
        playerRect.inset(0, dy)
      }
      else -> {
        //fit to height
        val cropWidth = (playerRect.height() * aspectRatio)
        val dx = (max(playerRect.width() - cropWidth, 0.0f) / 2.0f).toInt()
        playerRect.inset(dx, 0)
      }
    }
    return applier(playbackControls, playerRect.left, playerRect.top, playerRect.right, playerRect.bottom)
  }

  override fun getState(side: Side): SideViewState {
    return sideStates[side] ?: SideViewState.HIDDEN
  }

  /**
   * Only the two in-between states count as transitioning.
   */
  fun isTransitioning(side: Side): Boolean {
    return when (getState(side)) {
      SideViewState.SHOWN,
      SideViewState.HIDDEN -> false
      SideViewState.SHOWING,
      SideViewState.HIDING -> true
    }
  }

  fun animateSide(views: MediaFragmentViews, side: Side, pendingView: View, showing: Boolean, animated: Boolean, preSet: () -> Unit, postSet: () -> Unit, onComplete: () -> Unit) {
    val pendingState = when {
      showing -> SideViewState.SHOWING
      else -> SideViewState.HIDING
    }
    val completedState = when {
      showing -> SideViewState.SHOWN
      else -> SideViewState.HIDDEN
    }
    // End running transitions if the other side is still animating
    val inactiveSide: Side = when (side) {
      Side.RIGHT -> Side.BOTTOM
      Side.BOTTOM -> Side.RIGHT
    }
    // Ending the content view's running transitions fires the other side's end listener first, so
    // only one side's transition runs at a time.
    if (isTransitioning(inactiveSide)) {
      TransitionManager.endTransitions((views as MediaFragment.PlayerViewHolder).contentView)
    }
    if (animated) {
      // preSet changes happen before beginDelayedTransition captures start values, so they are not
      // animated from an older state.
      preSet()
      val contentView = (views as MediaFragment.PlayerViewHolder).contentView

      // Marked pending before the transition starts. The end listener compares against this value
      // to tell whether a later call took over.
      sideStates[side] = pendingState
      val set = TransitionSet()
      set.addTransition(ChangeBounds())
      val resizeTransition = ChangeClipBounds()
      resizeTransition.addTarget(views.playerContainer)
      set.addTransition(resizeTransition)
      val translateTransition = ChangeTransform()
      set.addTransition(translateTransition)
      val gravity: Int = when (side) {
        Side.RIGHT -> Gravity.END
        Side.BOTTOM -> Gravity.BOTTOM
      }
      // Slides the side views from the end edge for the right side or from the bottom edge for the
      // bottom side.
      val gravityTransition = GravityTransition(gravity)
      gravityTransition.addTarget(views.bottomSideView)
      gravityTransition.addTarget(views.rightSideView)
      set.addTransition(gravityTransition)

      set.addTarget(views.playerViewGroup)

      // The side views' children are excluded only when the side views are present.
      val bottomSideView = views.bottomSideView
      // Only the side views move; their children are left out of the transition.
      if (bottomSideView != null) {
        set.excludeChildren(bottomSideView, true)
      }

      val rightSideView = views.rightSideView
      if (rightSideView != null) {
        set.excludeChildren(rightSideView, true)
      }

      set.N(null)
      set.setInterpolator(interpolator)
      set.setDuration(duration)

      set.addListener(object : SimpleTransitionListener {
        override fun onTransitionStart(transition: Transition) {
          listeners.forEach {
            if (listeners.contains(it)) {
              it.onSideViewAnimationStart()
            }
          }
        }

        override fun onTransitionEnd(transition: Transition) {
          transition.removeListener(this)
          // The state still being pending means no newer call replaced this transition. The side
          // is then finalised: the animator and job are stopped, the state is set to completed,
          // onComplete runs, the remaining transitions end and the listeners are told. Otherwise
          // only the animator and job are cancelled.
          if (sideStates[side] == pendingState) {
            animator?.end()
            animator = null
            job?.cancel()
            job = null
            sideStates[side] = completedState
            onComplete()
            TransitionManager.endTransitions(contentView)
            listeners.forEach {
              if (listeners.contains(it)) {
                it.onSideViewAnimationEnd()
              }
            }
          } else {
            cancelAnimations()
          }
        }
      })
      TransitionManager.beginDelayedTransition(contentView, set)
    } else {
      // Without animation, running transitions are ended and the side completes at once, before
      // postSet applies the layout.
      TransitionManager.endTransitions((views as MediaFragment.PlayerViewHolder).contentView)
      sideStates[side] = completedState
      onComplete()
    }
    // In the animated case this runs after beginDelayedTransition, so the new size or visibility
    // becomes the transition's end values.
    postSet()

    notifyVisibilityChanged(side, showing)

    // Drops any earlier animator and job, then runs SideViewLayoutRunnable once, just before
    // pendingView next draws.
    if (animated) {
      cancelAnimations()
      OneShotPreDrawListener.add(pendingView, SideViewLayoutRunnable(pendingView, this, views, side, pendingView, showing))
    }
  }
}
