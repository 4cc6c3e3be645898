/*
 * Reports a live program to a tagging plan while a player is attached. A program is tagged once
 * while it is current: on attach, on ready, or as soon as the poller reports a new program. Pause
 * stops polling and clears that flag, so the next tagProgram call tags the program again. Playback
 * start is reported once per instance, along with the delay since the program's start.
 */
package player.tagging

import app.playback.util.getPlayerTrackInfo
import app.playback.util.elapsedSecondsSince
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.player.PlayerState.Status
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import app.player4.BasePlayerListener
import app.support.TvProgramPoller
import app.data.TvProgramCache
import app.tracking2.ServiceListener
import java.util.concurrent.TimeUnit

/**
 * Player listener responsible for the initial + periodic + playback-start tagging of a live program.
 */
class LiveTaggingSession(
    private val legacyLiveTaggingPlan: ServiceListener,
    private val service: Service,
    program: TvProgram?,
) : BasePlayerListener(true, false) {

    private var program: TvProgram? = program
    /**
     * Reset whenever the program changes or playback pauses, so the same program can be tagged
     * again.
     */
    private var isProgramTagged: Boolean = false
    /**
     * Never reset in this class, so at most one playback-start tag is sent per instance.
     */
    private var isPlaybackTagged: Boolean = false

    private val programWatcher = object : TvProgramPoller(service, program) {
        override fun onProgramChanged(tvProgram: TvProgram) = setProgram(tvProgram, tagImmediately = true)
    }

    init {
        setProgram(program, tagImmediately = false)
    }

    override fun attach(playerState: PlayerState) {
        super.attach(playerState)
        tagProgram()
    }

    override fun detach() {
        super.detach()
        programWatcher.stopPolling()
    }

    fun setProgram(newProgram: TvProgram?, tagImmediately: Boolean) {
        // Ignores null and the program already held, so repeated poller callbacks for one program
        // do not reset its tagged flag.
        if (newProgram == null || program == newProgram) {
            return
        }
        isProgramTagged = false
        program = newProgram
        // A program that is not current stays untagged here; tagProgram retries it on the next
        // attach or ready.
        if (tagImmediately && TvProgramCache.isProgramCurrent(newProgram)) {
            legacyLiveTaggingPlan.onServiceProgram(service, newProgram)
            isProgramTagged = true
        }
    }

    fun tagProgram() {
        // Passes 2 minutes, as 120000 ms, to the poller before any early return, so polling starts
        // even when no program is known yet.
        programWatcher.startPolling(TimeUnit.MINUTES.toMillis(2))
        val currentProgram = program ?: return
        if (!isProgramTagged && TvProgramCache.isProgramCurrent(currentProgram)) {
            legacyLiveTaggingPlan.onServiceProgram(service, currentProgram)
            isProgramTagged = true
        }
    }

    override fun pause() {
        programWatcher.stopPolling()
        isProgramTagged = false
    }

    override fun onReady() = tagProgram()

    override fun onStatusChanged(playerState: PlayerState, status: Status) {
        val currentProgram = program ?: return
        if (status == Status.PLAYING) {
            if (!isPlaybackTagged && TvProgramCache.isProgramCurrent(currentProgram)) {
                val track = getPlayerTrackInfo(playerState)
                val startDelaySeconds = playerState.elapsedSecondsSince(
                    currentProgram.startTime,
                    TvProgramCache.isProgramCurrent(currentProgram),
                )
                legacyLiveTaggingPlan.onServiceProgramTrack(service, currentProgram, track, startDelaySeconds)
                isPlaybackTagged = true
            }
        }
    }
}
