package layoututils

import com.obnomex.component.layout.model.Layout

object LayoutSideViewUtils {
    /**
     * A layout has a side view when it has blocks to show in it.
     */
    @JvmStatic
    fun hasSideView(layout: Layout): Boolean = layout.blocks.isNotEmpty()
}
