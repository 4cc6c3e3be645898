package app.gemius.config

import android.content.Context
import com.gemius.sdk.stream.EventProgramData
import com.gemius.sdk.stream.Player
import com.gemius.sdk.stream.PlayerData
import com.gemius.sdk.stream.ProgramData
import fr.m6.m6replay.plugin.gemius.sdk.api.player.PlayerEventType
import app.gemius.params.ProgramEventParams
import app.gemius.params.ProgramInfo
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTracker

/**
 * Forwards program declarations and events to one Gemius Player built from these ids.
 */
class GemiusPlayerTracker(
    context: Context,
    playerId: String,
    gemiusId: String,
    hitCollectorHost: String
) : GemiusEventTracker {
    /**
     * Context is set during construction, before any program or event can reach the player.
     */
    val player: Player = Player(
        playerId, hitCollectorHost, gemiusId, PlayerData()
    ).apply {
        setContext(context)
    }

    override fun trackProgramEvent(
        programId: String,
        position: Int,
        type: PlayerEventType,
        params: ProgramEventParams
    ) {
        // The event type is mapped by constant name, so both enums must keep matching names or
        // valueOf throws.
        player.programEvent(
            programId, position, Player.EventType.valueOf(type.name),
            EventProgramData().apply {
                autoPlay = params.autoPlay
                volume = params.volume
                partID = params.partId
            }
        )
    }

    override fun declareProgram(programId: String, info: ProgramInfo) {
        player.newProgram(
            programId, ProgramData().apply {
                name = info.name
                duration = info.duration
                // An unrecognised type string leaves programType null instead of failing the whole
                // declaration.
                programType = try {
                    ProgramData.ProgramType.valueOf(info.type)
                } catch (e: Exception) {
                    null
                }
                premiereDate = info.premiereDate
                series = info.series
                for (entry in info.customParameters.entries) {
                    addCustomParameter(entry.key, entry.value)
                }
            }
        )
    }
}
