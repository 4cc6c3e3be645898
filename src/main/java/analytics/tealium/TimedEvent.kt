/*
 * Carries a named event with its start time, data and an end time set later; validate logs a
 * warning and returns false while endTime is still null.
 */
package analytics.tealium

import telemetry.TealiumLogger

data class TimedEvent(
        val eventName: String,
        val startTime: Long,
        val data: Map<String, Any>) {

    var endTime: Long? = null

    companion object {
        fun validate(event: TimedEvent): Boolean {
            val endTime = event.endTime
            if (endTime == null || endTime - event.startTime == null) {
                TealiumLogger.warn("Tealium-1.3.1", "Missing required data on TimedEvent($event)")
                return false
            }

            return true
        }
    }
}
