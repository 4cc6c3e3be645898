/*
 * Exposes six fixed template names as a list, alongside a DEFAULT field that the initializer
 * always sets to null.
 */
package app.blocks

object BlockTemplates {

    @JvmField
    val DEFAULT: BlockTemplates?

    @JvmField
    val TEMPLATE_NAMES: List<String>

    init {
        DEFAULT = null
        TEMPLATE_NAMES = listOf(
            "List",
            "Solo",
            "SlideShow",
            "Grid",
            "Belly",
            "SideGlass",
        )
    }
}
