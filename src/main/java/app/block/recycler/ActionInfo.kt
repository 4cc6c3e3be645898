/*
 * Holds a primary flag plus secondary and link integer lists.
 */
package app.block.recycler

data class ActionInfo(
    val primary: Boolean,
    val secondary: List<Int>,
    val links: List<Int>
)
