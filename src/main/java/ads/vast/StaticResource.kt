/*
 * Holds a static resource's creative type and content, both defaulting to empty.
 */
package ads.vast

data class StaticResource(
    var creativeType: String = "",
    var content: String = ""
)
