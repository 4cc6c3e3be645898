/*
 * Holds a script's content, API framework and browserOptional flag, defaulting to empty or false.
 */
package ads.vast

data class JavaScriptResource(
    var apiFramework: String = "",
    var content: String = "",
    var browserOptional: Boolean = false
)
