/*
 * Helpers for the pager layer-type code: a view of the pager's inner RecyclerView, and a function
 * that sets one layer type on all of its current children.
 */
package app.widget

import androidx.core.view.forEach
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.WeakHashMap

internal val REVERSE_INDEX_COMPARATOR: (Int, Int) -> Int = { first, second ->
    first - 1 - second
}

internal val layerTypeCache = WeakHashMap<Any, Any>()

// ViewPager2 hosts its pages in a RecyclerView as its first child.
internal val ViewPager2.recyclerView get() = this[0] as RecyclerView

internal fun setChildrenLayerType(viewPager2: ViewPager2, layerType: Int) =
    viewPager2.recyclerView.forEach { child ->
        if (child.layerType != layerType) {
            child.setLayerType(layerType, null)
        }
    }
