/*
 * Declares the send pipeline over an HttpRequestBuilder context, running phases Before, State,
 * Transform, Render and Send in that order. Development mode follows the constructor flag and is
 * false by default.
 */
package http.client

import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase

class HttpSendPipeline(
    debugMode: Boolean = false
) : Pipeline<Any, HttpRequestBuilder>(BeforePhase, StatePhase, TransformPhase, RenderPhase, SendPhase) {
    override val developmentMode: Boolean = debugMode

    companion object Companion {
        val BeforePhase = PipelinePhase("Before")

        val StatePhase = PipelinePhase("State")

        val TransformPhase = PipelinePhase("Transform")

        val RenderPhase = PipelinePhase("Render")

        val SendPhase = PipelinePhase("Send")
    }
}
