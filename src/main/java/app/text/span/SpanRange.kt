/*
 * Records a span object with the start and end offsets it covers.
 */
package app.text.span

internal data class SpanRange(
    val span: Any,
    val start: Int,
    val end: Int,
)
