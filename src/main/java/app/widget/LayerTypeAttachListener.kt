/*
 * Keeps the layer type of pager pages in step with scrolling: a page attaching to the RecyclerView
 * gets the type the selector picks for the pager's current scroll state, and a detached page goes
 * back to none.
 */
package app.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

internal class LayerTypeAttachListener(
    private val layerTypeSelector: (Int) -> Int,
    private val pager: ViewPager2
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewDetachedFromWindow(view: View) {
        if (view.layerType != View.LAYER_TYPE_NONE) {
            view.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
        val layerType = layerTypeSelector(this.pager.scrollState)
        if (view.layerType != layerType) {
            view.setLayerType(layerType, null)
        }
    }
}
