/*
 * Reports a replay's media to a tagging plan once per attach or ready, and reports its track once
 * at playback start. Pause marks the next media tag as a retag. Completion clears all flags, so a
 * later play is tagged again with the retag flag false.
 */
package player.tagging

import app.playback.util.getPlayerTrackInfo
import app.playback.util.getCurrentPositionSeconds
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.player.PlayerState.Status
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.MediaUnit
import app.player4.BasePlayerListener
import app.tracking2.MediaListener

/**
 * Player listener responsible for the tagging of a replay.
 */
class ReplayTaggingSession(
    private val legacyTaggingPlan: MediaListener,
    private val mediaUnit: MediaUnit,
    private val service: Service?,
    private var needsRetag: Boolean,
) : BasePlayerListener(true, false) {

    private var isTagged: Boolean = false
    private var isPlaybackTagged: Boolean = false

    override fun attach(playerState: PlayerState) {
        super.attach(playerState)
        tagIfNeeded()
    }

    fun tagIfNeeded() {
        // Nothing is reported until a player is attached.
        if (player == null) return
        if (!isTagged) {
            legacyTaggingPlan.onMediaService(service, mediaUnit, needsRetag)
            isTagged = true
        }
    }

    override fun pause() {
        isTagged = false
        // Makes the next onMediaService call after resuming report a retag.
        needsRetag = true
    }

    override fun onReady() = tagIfNeeded()

    override fun onStatusChanged(playerState: PlayerState, status: Status) {
        if (status == Status.COMPLETED) {
            isTagged = false
            isPlaybackTagged = false
            // needsRetag is cleared here so the next tag after completion is not sent as a retag.
            needsRetag = false
        } else if (status == Status.PLAYING) {
            if (!isPlaybackTagged) {
                legacyTaggingPlan.onMediaTrack(mediaUnit, getPlayerTrackInfo(playerState), playerState.getCurrentPositionSeconds())
                isPlaybackTagged = true
            }
        }
    }
}
