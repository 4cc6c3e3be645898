/*
 * Adapts the plugin's tracker interface to a single Gemius SDK stream Player, built once per
 * tracker from the given player id, hit collector host and Gemius id. Each call converts the
 * plugin's program or event model into the SDK's own class and hands it to that same player.
 */
package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context

import com.gemius.sdk.stream.Player
import com.gemius.sdk.stream.PlayerData

import fr.m6.m6replay.plugin.gemius.sdk.api.model.EventProgramData
import fr.m6.m6replay.plugin.gemius.sdk.api.model.ProgramData
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTracker
import fr.m6.m6replay.plugin.gemius.sdk.api.player.PlayerEventType

internal class HuHrGemiusEventTracker(
        context: Context,
        playerId: String,
        gemiusId: String,
        hitCollectorHost: String
) : GemiusEventTracker {

    private val player: Player = Player(playerId, hitCollectorHost, gemiusId, PlayerData()).apply {
        setContext(context)
    }

    override fun sendNewProgramEvent(programId: String, programData: ProgramData?) {
        // A null programData yields a null SDK ProgramData, which is still passed to newProgram.
        val gemiusProgramData = programData?.let { programData -> com.gemius.sdk.stream.ProgramData().apply {
            name = programData.name
            duration = programData.duration
            // Enum mapping goes by name, so valueOf throws IllegalArgumentException if a plugin
            // program type has no SDK constant with the same name.
            programType = com.gemius.sdk.stream.ProgramData.ProgramType.valueOf(programData.programType.name)
            premiereDate = programData.premiereDate
            series = programData.series
            programData._customParameters.forEach { addCustomParameter(it.key, it.value) }
        } }
        player.newProgram(programId, gemiusProgramData)
    }

    override fun sendProgramEvent(programHistoryId: String?, position: Int, eventType: PlayerEventType, eventProgramData: EventProgramData?) {
        val gemiusEventProgramData = eventProgramData?.let {
            com.gemius.sdk.stream.EventProgramData().apply {
                autoPlay = it.autoPlay
                volume = it.volume
                partID = it.partId
            }
        }

        // The event type is mapped by name the same way; a null eventProgramData is passed on as
        // null.
        player.programEvent(programHistoryId,
                position,
                Player.EventType.valueOf(eventType.name),
                gemiusEventProgramData)
    }
}
