/*
 * When invoked, undoes the layer-type wiring by unregistering the page callback from the pager and
 * the attach listener from its RecyclerView.
 */
package app.widget

import androidx.viewpager2.widget.ViewPager2

internal class RemoveListenerAction(
    private val viewPager: ViewPager2,
    private val pageCallback: PageLayerTypeCallback,
    private val attachListener: LayerTypeAttachListener
) : () -> Unit {

    override fun invoke() {
        this.viewPager.unregisterOnPageChangeCallback(this.pageCallback)
        this.viewPager.recyclerView.removeOnChildAttachStateChangeListener(this.attachListener)
    }
}
