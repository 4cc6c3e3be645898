/*
 * Fades a content advisory banner in on a TouchPlayingControlView at the start of a video or near
 * its end, and hides it again after a duration read from resources. Each display case can time out
 * only once: the delayed hide marks its case as done. showAdvisory refuses a done case, a banner
 * already visible, a dismissed state or a disabled feature. At most one hide callback is pending
 * at a time on the main-thread handler. view must be a TouchPlayingControlView or null, or the
 * casts throw.
 */
package com.obnomex.feature.player.presentation.control

import advisory.AdvisoryView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import android.view.View
import fr.m6.m6replay.feature.layout.configuration.PlayerServiceIconType
import com.obnomex.component.bundle.models.ServiceIconType
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.mobile.presentation.control.TouchPlayingControlView
import com.obnomex.utils.coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import javax.inject.Inject
import playback.PlaybackRange
import hu.welnovik.android.rtlmost.R

class ContentAdvisoryViewHandler
@Inject constructor(
    private val playerConfig: PlayerConfig, @PlayerServiceIconType private val serviceIconType: ServiceIconType, private val iconsHelper: IconsHelper, dispatcherProvider: DispatcherProvider) {

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val mainHandler = Handler(Looper.getMainLooper())

    // Starts false for every case and turns true once that case's banner has timed out; nothing
    // here resets it.
    private val caseVisibility = ContentAdvisoryDisplayCase.values().associateWith { false }.toMutableMap()

    // Holds at most one entry, the hide callback of the latest shown case, so it can be removed
    // before another is posted.
    private val pendingCallbacks: MutableMap<ContentAdvisoryDisplayCase, Runnable> = mutableMapOf()
    var playbackRange: PlaybackRange? = null
    var advisoryEnabled = false
    var view: AdvisoryView? = null
    // Cleared as soon as hideAdvisory is called, even while the fade-out is still running.
    private var isAdvisoryVisible = false
    var isDismissed = false

    private fun showAdvisory(displayCase: ContentAdvisoryDisplayCase) {
        if (isDismissed || isAdvisoryVisible || caseVisibility.getOrDefault(displayCase, false) || !advisoryEnabled) {
            return
        }

        isAdvisoryVisible = true

        (view as TouchPlayingControlView?)?.run {
            contentAdvisory.apply {
                alpha = 0f
                visibility = View.VISIBLE
                // Clearing the listener drops a hide listener from an earlier fade-out, which
                // would otherwise set the view GONE when this fade-in ends.
                animate().withLayer()
                        .alpha(1f)
                        .setDuration(ANIM_DURATION)
                        .setListener(null)
            }
        }

        // The case is marked only by this timed hide, which then blocks it for the rest of this
        // object's life.
        val advisoryHideRunnable = Runnable {
            hideAdvisory(true)
            caseVisibility[displayCase] = true
        }

        // Earlier hide callbacks are removed so they cannot cut this display short.
        pendingCallbacks.values.forEach { mainHandler.removeCallbacks(it) }
        pendingCallbacks.clear()
        pendingCallbacks[displayCase] = advisoryHideRunnable

        // The resource value is used as milliseconds, the unit postDelayed takes.
        mainHandler.postDelayed(advisoryHideRunnable, (playerConfig as PlayerConfigImpl).context.resources.getInteger(R.integer.content_advisory_duration).toLong())
    }

    /**
     * Shows the advisory for the beginning of the video.
     */
    fun showBeginningAdvisory() {
        // Clears a previous dismissal, so the beginning case can show again unless it has already
        // timed out.
        isDismissed = false
        showAdvisory(ContentAdvisoryDisplayCase.VIDEO_BEGINNING)
    }

    fun showEndingAdvisory(playheadPosition: Long) {
        val duration = playbackRange?.let { it.end - it.start }
        // Example: a range of 0..600000 and a playhead of 595000 give 5000. Without a range, the
        // raw playhead is compared.
        val position = if (duration != null) duration - playheadPosition else playheadPosition

        // Skips when more time remains than the banner would stay up; a playhead past the end
        // gives a negative position and always passes.
        if ((playerConfig as PlayerConfigImpl).context.resources.getInteger(R.integer.content_advisory_duration) < position) {
            return
        }

        showAdvisory(ContentAdvisoryDisplayCase.VIDEO_ENDING)
    }

    /**
     * Hides the content advisory.
     *
     * @param animated Indicates if the visibility change should be animated
     */
    fun hideAdvisory(animated: Boolean) {
        (view as TouchPlayingControlView?)?.let { controlView ->
            controlView.contentAdvisory.run {
                if (animated) {
                    animate().withLayer().alpha(0f).setDuration(ANIM_DURATION).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            controlView.contentAdvisory.visibility = View.GONE
                        }
                    })
                } else {
                    visibility = View.GONE
                }
            }
        }

        // Does not remove the pending hide callback, so that callback can still fire later and
        // mark its case as shown.
        isAdvisoryVisible = false
    }

    companion object {
        private const val ANIM_DURATION: Long = 400
    }

    enum class ContentAdvisoryDisplayCase {
        VIDEO_BEGINNING,
        VIDEO_ENDING,
    }
}
