/*
 * Adds the same search margin on all four sides of every item in a RecyclerView.
 */
package fr.m6.m6replay.feature.search

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import hu.welnovik.android.rtlmost.R

class SearchItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Read once at construction and converted to whole pixels.
     */
    val margin: Int = context.resources.getDimensionPixelSize(R.dimen.search_margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each item gets its own margin, so two neighbouring items end up two margins apart, while
        // items at the list edges get one.
        outRect.set(margin, margin, margin, margin)
    }
}
