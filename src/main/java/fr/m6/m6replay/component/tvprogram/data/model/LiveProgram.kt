/*
 * Wraps a service and one of its TV programs together with an Android context. The start and end
 * timestamps and the live-template check are computed once at construction, while start-over
 * support is computed on every read.
 */
package fr.m6.m6replay.component.tvprogram.data.model

import android.content.Context
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.model.replay.Program

data class LiveProgram(val context: Context, val service: Service, val tvProgram: TvProgram) {
    val startTimestamp: Long = tvProgram.startTime
    val endTimestamp: Long = tvProgram.endTime
    val isLiveServiceOnly: Boolean = Service.getTemplate(service) == Service.Template.LIVE
    /**
     * Reads the nested program each time; a TV program with no program reports no start-over
     * right.
     */
    val hasStartOverFunctionality: Boolean
        get() {
            val program = tvProgram.program
            return if (program != null) {
                program.hasFunctionalityRight(Program.Extra.FunctionalityRight.START_OVER)
            } else false
        }
}
