/*
 * Adapts the plugin's event tracker interface to the SDK's stream Player. Each tracker builds one
 * Player from its ids and host and attaches the Android context. Each call copies the plugin's
 * model objects into SDK data objects before forwarding them. Event types and program types are
 * mapped between the two enums by constant name.
 */
package app.gemius.config

import android.content.Context
import com.gemius.sdk.stream.EventProgramData
import com.gemius.sdk.stream.Player
import com.gemius.sdk.stream.PlayerData
import com.gemius.sdk.stream.ProgramData
import fr.m6.m6replay.plugin.gemius.sdk.api.player.PlayerEventType
import fr.m6.m6replay.plugin.gemius.sdk.api.model.EventProgramData as ProgramEventParams
import fr.m6.m6replay.plugin.gemius.sdk.api.model.ProgramData as ProgramInfo
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTracker

class GemiusPlayerTracker(
    context: Context,
    playerId: String,
    gemiusId: String,
    hitCollectorHost: String
) : GemiusEventTracker {
    /**
     * Built once with an empty PlayerData, and every event from this tracker goes through it.
     */
    val player: Player = Player(
        playerId, hitCollectorHost, gemiusId, PlayerData()
    ).apply {
        setContext(context)
    }

    override fun sendProgramEvent(
        programId: String?,
        position: Int,
        type: PlayerEventType,
        params: ProgramEventParams?
    ) {
        // valueOf throws if the SDK has no event type with the same name, unlike programType
        // below, which falls back to null. Null params send the event without extra data.
        player.programEvent(
            programId, position, Player.EventType.valueOf(type.name),
            params?.let { params -> EventProgramData().apply {
                autoPlay = params.autoPlay
                volume = params.volume
                partID = params.partId
            } }
        )
    }

    override fun sendNewProgramEvent(programId: String, info: ProgramInfo?) {
        player.newProgram(
            programId, info?.let { info -> ProgramData().apply {
                name = info.name
                duration = info.duration
                // A type name the SDK does not know leaves programType null instead of failing the
                // whole declaration. A null info declares the program without data.
                programType = try {
                    ProgramData.ProgramType.valueOf(info.programType.name)
                } catch (e: Exception) {
                    null
                }
                premiereDate = info.premiereDate
                series = info.series
                // Copies each custom parameter one by one, so an empty map adds none.
                for (entry in info._customParameters.entries) {
                    addCustomParameter(entry.key, entry.value)
                }
            } }
        )
    }
}
