/*
 * The size and flags of one non-linear ad are read-only, while its click URLs and static resource
 * can be reassigned.
 */
package ads.vast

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
