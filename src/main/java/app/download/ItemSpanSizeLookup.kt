/*
 * Lets a GridLayoutManager ask the SpanProvider how many columns each adapter position spans.
 */
package app.download

import androidx.recyclerview.widget.GridLayoutManager
import app.block.adapter.SpanProvider

class ItemSpanSizeLookup(private val spanSizeProvider: SpanProvider) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return spanSizeProvider.getSpanSize(position)
    }
}
