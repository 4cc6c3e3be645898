/*
 * Implements the end-of-media listener for the touch replay control, acting through state held on
 * that control. Visibility follows the control's state code. Showing resolves which end control
 * view and state to use. Actions track an event, then run a ReplayImageCallback either at once or
 * after a poster animation. Tracking is skipped when there is no media unit, while the view work
 * still runs.
 */
package fr.m6.m6replay.media.control.widget.tornado.replay.view

import endcontrol.EndControlShowAnimation
import endcontrol.EndControlTransition
import endcontrol.ReplayEndControlShowCallback

import listener.EndControlListener

import player.PlayerOverlay as Overlay

import replay.ReplayState

import player.transition.ReplayImageCallback

import util.PlayerUtils

class ReplayEndControlCallbacks(
    private val control: TornadoTouchReplayControl,
    private val replayState: ReplayState
) : EndControlListener {

    /*
     * EndControlListener
     */

    // States 1, 2 and 3 are the ones in which an end control is displayed
    private val endControlVisible get() = when (control.getState()) {
        1, 2, 3 -> true
        else -> false
    }

    /**
     * Recomputed from the control's state on every read.
     */
    override val isVisible
        get() = endControlVisible

    /**
     * Does nothing without an animator. Otherwise it resets before starting, so the animation runs
     * again from its beginning.
     */
    override fun restartEndControlAnimation() {
        control.endControlAnimator?.apply {
            reset()
            start()
        }
    }

    /**
     * Runs only when the replay state has an end target. Tracking uses the media unit of the
     * control's current replay state, not this class's replayState. A posted video logs a display
     * event; otherwise end of media logs a replay click, and anything else logs a back click.
     */
    override fun onEndControlAction(isPostedVideo: Boolean, isEndOfMedia: Boolean) {
        replayState.endTarget?.let { endTarget ->
            val layout = endTarget.target
            control.currentReplayState?.mediaUnit?.let { mediaUnit ->
                if (isPostedVideo) {
                    control.tracker.reportPlayerEndScreenDisplayEvent(mediaUnit, PlayerUtils.from(control.player))
                } else {
                    if (isEndOfMedia) {
                        control.tracker.reportPlayerEndScreenReplayClick(mediaUnit)
                    } else {
                        control.tracker.reportPlayerEndScreenBackClick(mediaUnit)
                    }
                }
            }

            val callback = ReplayImageCallback(control, layout)
            val endControlView = control.getEndControlView()
            if (endControlView != null) {
                val transitionDelegate = control.endControlTransitionDelegate
                // With no main image there is no poster to animate, so the callback runs at once
                // with null, as it does when there is no end control view. Otherwise the poster
                // animates to full screen over 750 ms and the transition carries the callback.
                if (endControlView.getMainImage() == null) {
                    callback.invoke(null)
                } else {
                    endControlView.animatePosterToFullScreen(
                        750L,
                        EndControlTransition(
                            transitionDelegate,
                            750L,
                            callback,
                            endControlView
                        )
                    )
                }
            } else {
                callback.invoke(null)
            }
        }
    }

    /**
     * All three sizes are hidden, whichever one was shown.
     */
    override fun hideEndControls() {
        control.largeEndControlView.hideAll()
        control.mediumEndControlView.hideAll()
        control.smallEndControlView.hideAll()
    }

    override fun updateEndControlProgress(currentPosition: Long, duration: Long) {
        // The countdown gets the total duration and the remaining time; for example, duration
        // 600000 and position 590000 give 10000 remaining.
        control.getEndControlView()?.startCountdown(duration, duration - currentPosition)
    }

    override fun showEndControl(overlay: Overlay?) {
        replayState.mediaUnit?.let { mediaUnit ->
            control.tracker.reportPlayerEndScreenDisplayEvent(
                mediaUnit,
                PlayerUtils.from(control.player)
            )
        }

        val currentState = control.getState()
        // The display event above is reported before this check, so it is tracked even when no end
        // control is shown because one is already active (states 1–3) or end controls are
        // disabled.
        if (currentState != 1 && currentState != 2 && currentState != 3 && !control.config.isEndControlDisabled()) {
            // The currently resolved view is reset before a new view and state are picked.
            control.getEndControlView()?.reset()
            // Whether an overlay was passed decides if the end control is resolved as a posted
            // video.
            val (state, endControlView) = control.resolveEndControl(
                position = control.getEndControlPosition(),
                mediaUnit = control.getCurrentMediaUnit(),
                isPostedVideo = overlay != null
            )
            control.setState(state)
            // With next content, the transition delegate animates into the end control. Otherwise
            // the view only animates its appearance over 750 ms, with no callback.
            control.getNextContent()?.let { nextContent ->
                control.endControlTransitionDelegate.transitionToEndControl(
                    endControl = endControlView,
                    animate = true,
                    nextContent = nextContent
                )
            } ?: endControlView.animateAppearance(750L, null)
        }
    }

    override fun showEndControlDelayed() {
        val callback = ReplayEndControlShowCallback(control)
        val endControlView = control.getEndControlView()
        // Without an end control view the show callback runs immediately. Otherwise it runs
        // through EndControlShowAnimation after a 750 ms appearance.
        if (endControlView != null) {
            endControlView.animateAppearance(
                750L,
                EndControlShowAnimation(
                    endControlView,
                    callback,
                    control.endControlTransitionDelegate,
                    750L,
                    animate = true
                )
            )
        } else {
            callback()
        }
    }
}
