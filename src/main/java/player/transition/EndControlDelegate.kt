/*
 * Bridges end-of-video callbacks to the touch replay control. Progress updates drive the current
 * end control's countdown. Showing the end controls does four things in order: it reports the
 * event, hides the overlay, picks a child and a view from orientation, play state and whether next
 * content exists, and then starts the transition into that view. Playing the next video hooks a
 * centring transition onto the current end screen's animation, then switches back to child 0.
 */
package player.transition

import app.control.NextVideoControlContent
import app.endcontrol.EndControlCallbacks
import app.playback.util.getPlayerTrackInfo
import app.playback.util.getCurrentPositionSeconds
import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.media.control.widget.tornado.replay.view.TornadoTouchReplayControl as TouchReplayControl

class EndControlDelegate(
    private val control: TouchReplayControl
) : EndControlCallbacks {
    override fun onProgress(position: Long, duration: Long) {
        val touchReplayControl = control
        touchReplayControl.currentEndControl?.showCountdown(duration, position)
    }

    override fun hideEndControls() {
        val touchReplayControl = control
        touchReplayControl.largeEndControlView.showTopView()
        touchReplayControl.mediumEndControlView.showTopView()
        touchReplayControl.smallEndControlView.showTopView()
    }

    override fun playNextVideo() {
        val touchReplayControl = control
        // The reset action is the end callback. Child 0 is shown after the centred transition
        // completes, or immediately when no end control is current.
        val groupName = ResetPositionAction(touchReplayControl)
        val endScreenView = touchReplayControl.currentEndControl
        if (endScreenView != null) {
            val delegate = touchReplayControl.endControlTransitionDelegate
            endScreenView.addAnimationCallbacks(
                CenteredTransitionAction(
                    endScreenView,
                    groupName,
                    delegate
                )
            )
            return
        }
        groupName.invoke()
    }

    override fun showEndControls(content: NextVideoControlContent?) {
        val touchReplayControl = control
        // Reporting needs both current content and its entity; if either is missing, nothing is
        // tagged.
        touchReplayControl.currentContent?.let {
            val entity = it.entity
            if (entity != null) {
                control.controlTaggingPlan.reportEndControlsShown(
                    entity.type,
                    entity.id,
                    it.analytics,
                    getPlayerTrackInfo(control.player),
                    control.player.getCurrentPositionSeconds()
                )
            }
        }
        val touchReplayControl2 = control
        // When an end control is already shown, nothing here runs, so repeated calls do not
        // restart the transition.
        if (!touchReplayControl2.isEndControlShown) {
            touchReplayControl2.controlsOverlay?.let {
                if (it.isShowing()) {
                    it.hide(true)
                }
            }
            touchReplayControl2.currentEndControl?.let {
                it.showEndScreen()
            }
            // The pair holds the child index to display and the view that receives the transition.
            // A non-null content is what signals that next content exists.
            val chosen = control.pickEndControl(control.isLandscape, control.isPlaying, content != null)
            val first = chosen.first
            val second = chosen.second
            control.setDisplayedChild(first)
            second.hideUpButton()
            val delegate = control.endControlTransitionDelegate
            delegate.startTransition(second, true, content)
        }
    }

    override fun cancelTimer() {
        val touchReplayControl = control
        // The timer is released and then started again, so it restarts rather than staying
        // stopped. With no timer, nothing happens.
        touchReplayControl.timer?.run {
            release()
            start()
        }
    }

    override fun isVisible(): Boolean {
        val touchReplayControl = control
        return touchReplayControl.isEndControlShown
    }

    override fun showNextVideo(
        nextVideo: Target.Layout,
        animated: Boolean,
        forced: Boolean
    ) {
        control.showEndControl(nextVideo, animated, forced)
    }
}
