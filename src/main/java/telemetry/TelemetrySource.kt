package telemetry

/**
 * A named source of telemetry data that can be switched off; `analytics.session.SessionCollector` implements it.
 */
interface TelemetrySource {
    val data: Map<String, Any>
    val name: String
    var isEnabled: Boolean
}
