/*
 * Pairs an Icon2 with the integer index it carries in icon lists.
 */
package app.content3

data class IconEntry(
    val index: Int,
    val icon: Icon2
)
