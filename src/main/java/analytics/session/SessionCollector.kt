/*
 * Holds the current session id and exposes it as telemetry data, which is rebuilt on each read, so
 * it always shows the id last passed to setSessionId.
 */
package analytics.session

import session.Ids
import telemetry.TelemetrySource

class SessionCollector(
    private var sessionId: Long,
) : Ids, TelemetrySource {

    override val data: Map<String, Any>
        get() = mapOf(
            "tealium_session_id" to sessionId,
        )

    override val name: String = "SessionCollector"
    override var isEnabled: Boolean = true
        set(value) {
            field = value
        }

    override fun setSessionId(
        id: Long,
    ) {
        sessionId = id
    }

    companion object
}
