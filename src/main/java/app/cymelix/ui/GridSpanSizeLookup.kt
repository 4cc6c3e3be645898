/*
 * Adapts a SpanProvider to RecyclerView's grid span lookup, returning the provider's span size for
 * each adapter position.
 */
package app.cymelix.ui

import androidx.recyclerview.widget.GridLayoutManager
import app.block.adapter.SpanProvider

class GridSpanSizeLookup(val spanSource: SpanProvider) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return spanSource.getSpanSize(position)
    }
}
