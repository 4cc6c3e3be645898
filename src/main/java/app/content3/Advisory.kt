/*
 * Groups a nullable title and description with a list of indexed icons.
 */
package app.content3

data class Advisory(
    val title: String?,
    val advisoryDescription: String?,
    val icons: List<IconEntry>
)
