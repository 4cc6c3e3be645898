/*
 * The item's Gemius data and tracker are fixed at construction, while onStatusChanged and detach
 * share lastEventType, which records whether the program was declared and which event type was
 * last sent, so detach closes only a started program and then clears it.
 */
package com.obnomex.player.reporter

import app.core.extensions.toGemiusData
import app.player4.BasePlayerListener
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.player.reporter.model.GemiusData
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.plugin.gemius.sdk.api.ProgramType
import fr.m6.m6replay.plugin.gemius.sdk.api.model.GemiusBag
import fr.m6.m6replay.plugin.gemius.sdk.api.model.EventProgramData
import fr.m6.m6replay.plugin.gemius.sdk.api.model.ProgramData
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTracker
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.player.PlayerEventType
import java.util.concurrent.TimeUnit

/**
 * Reports a layout video's playback to Gemius, from the Gemius data in the item's analytics bag.
 * An item without Gemius data (or without a tracker for it) reports nothing. Nothing is sent before
 * playback first starts; the program is declared then, and each change of event type is sent once.
 */
class GemiusPlayerReporter(
    eventTrackerFactory: GemiusEventTrackerFactory,
    videoItem: VideoItem
) : BasePlayerListener(recursive = true, asPassive = false) {

    /**
     * Null when the item has no analytics or no GemiusBag among them; only the first bag found is
     * used.
     */
    private val gemiusData: GemiusData? = videoItem.analytics?.firstOfType(GemiusBag::class.java)?.toGemiusData()
    /**
     * One tracker per reporter, keyed by the data's player id and id; it is null whenever
     * gemiusData is.
     */
    private val eventTracker: GemiusEventTracker? = gemiusData?.let { eventTrackerFactory.create(it.playerId, it.id) }
    private val statusConverter = DefaultPlayerStatusConverter()
    private var lastEventType: PlayerEventType? = null

    override fun onStatusChanged(player: PlayerState, status: PlayerState.Status) {
        val data = gemiusData ?: return
        val tracker = eventTracker ?: return
        val eventType = statusConverter.convertToEventType(status) ?: return
        // Repeats are dropped, and before anything is sent only PLAY gets through: a first status
        // converting to PAUSE is ignored, then PLAY declares the program and sends PLAY, and a
        // second PLAY is dropped.
        if (eventType == lastEventType || (lastEventType == null && eventType != PlayerEventType.PLAY)) return
        if (lastEventType == null) tracker.sendNewProgramEvent(data.programId, data.toProgramData())
        lastEventType = eventType
        // Position goes from milliseconds to whole seconds (90500 ms gives 90), and volume from a
        // fraction to a percent (0.75 gives 75).
        tracker.sendProgramEvent(
            data.programId,
            TimeUnit.MILLISECONDS.toSeconds(player.currentPosition).toInt(),
            eventType,
            EventProgramData(autoPlay = true, volume = (player.volume * 100f).toInt(), partId = 1)
        )
    }

    /** Closes the program when playback had started. */
    override fun detach() {
        val data = gemiusData
        val position = player?.currentPosition
        if (data != null && lastEventType != null && position != null) {
            eventTracker?.sendProgramEvent(
                data.programId,
                TimeUnit.MILLISECONDS.toSeconds(position).toInt(),
                PlayerEventType.CLOSE,
                EventProgramData(autoPlay = true, volume = ((player?.volume ?: 0f) * 100f).toInt(), partId = 1)
            )
        }
        // Cleared so a later attach starts over and declares the program again on its first PLAY.
        lastEventType = null
        super.detach()
    }

    private fun GemiusData.toProgramData(): ProgramData =
        ProgramData(name, ProgramType.VIDEO, durationInSeconds, premiereDate, series).apply {
            // Each targeting key and value becomes a custom parameter of the program.
            targeting.forEach { (key, value) -> addCustomParameter(key, value) }
        }
}
