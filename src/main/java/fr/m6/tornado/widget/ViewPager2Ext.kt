/*
 * Extension helpers for ViewPager2 that reach its page views through the RecyclerView found as its
 * first child.
 */
package fr.m6.tornado.widget

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import java.util.WeakHashMap

private val removeCallbacksMap = WeakHashMap<ViewPager2, () -> Unit>()

fun ViewPager2.setPagesLayerType(layerType: Int) {
    val recyclerView = getRecyclerView()
    val childCount = recyclerView.childCount
    for (index in 0 until childCount) {
        recyclerView.getChildAt(index).apply {
            // Only pages whose layer type differs are changed, and only the pages currently
            // attached as children are visited.
            if (getLayerType() != layerType) {
                setLayerType(layerType, null)
            }
        }
    }
}

// The first child of a ViewPager2 is its internal RecyclerView
private fun ViewPager2.getRecyclerView(): RecyclerView {
    return this[0] as RecyclerView
}
