/*
 * Describes one non-linear item, with size and duration as strings and two Boolean flags that
 * default to false.
 */
package fr.m6.m6replay.media.parser.vast.model

data class NonLinear(
    val width: String = "",
    val height: String = "",
    val minSuggestedDuration: String = "",
    val scalable: Boolean = false,
    val maintainAspectRatio: Boolean = false,
    var nonLinearClickTracking: String = "",
    var nonLinearClickThrough: String = "",
    var staticResource: StaticResource? = null
)
