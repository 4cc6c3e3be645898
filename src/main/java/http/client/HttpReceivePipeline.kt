/*
 * Declares the receive pipeline over an HttpRequestBuilder context, with phases run in this order:
 * Before, State, Monitoring, Engine, Receive. Development mode follows the constructor flag and is
 * false by default.
 */
package http.client

import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase

class HttpReceivePipeline(
    debugMode: Boolean = false
) : Pipeline<Any, HttpRequestBuilder>(BeforePhase, StatePhase, MonitoringPhase, EnginePhase, ReceivePhase) {
    override val developmentMode: Boolean = debugMode

    companion object Companion {
        val BeforePhase = PipelinePhase("Before")

        val StatePhase = PipelinePhase("State")

        val MonitoringPhase = PipelinePhase("Monitoring")

        val EnginePhase = PipelinePhase("Engine")

        val ReceivePhase = PipelinePhase("Receive")
    }
}
