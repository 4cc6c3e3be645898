/*
 * Describes an icon by its type, name and caption strings.
 */
package app.content3

data class Icon2(
    val type: String,
    val name: String,
    val caption: String
)
