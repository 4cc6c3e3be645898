package touchcontrol

import sideviewprovider.SideViewContainerProvider

/**
 * A touch control's side view: its width, whether it is shown, the listener told of it and the containers of its
 * sides.
 */
class SideViewConfig {
    var sideViewWidth = 0
    var shown = false
    var listener: (() -> Unit)? = null
    val sideViewProvider = SideViewContainerProvider()

    fun setVisible(visible: Boolean) {
        shown = visible
    }
}
