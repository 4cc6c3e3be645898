/*
 * Keeps one RecycledViewPool per view type and creates it on first request, so later callers
 * asking for that type share it.
 */
package app.block.recycler

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView

class ViewHolderPool {

    private val viewPools = SparseArray<RecyclerView.RecycledViewPool>()

    fun getViewPool(viewType: Int): RecyclerView.RecycledViewPool {
        return viewPools[viewType] ?: RecyclerView.RecycledViewPool().also {
            viewPools.put(viewType, it)
        }
    }
}
