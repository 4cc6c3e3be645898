/*
 * Installs adapters on a RecyclerView through one GridLayoutManager, which is created with one
 * span and attached to the view at construction. setAdapter remembers the requested adapter. While
 * the view has not been laid out yet, it hands the work to a callback registered through
 * ImageLoadHelper. applyAdapter then swaps item decorations and takes the span count and
 * per-position span sizes from the adapter when it implements SpanProvider.
 */
package app.block.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.ImageLoadHelper

/**
 * A grid binder, which controls the span count
 */
class RecyclerGridBinder(private val recyclerView: RecyclerView) {

    /**
     * Last adapter passed to setAdapter; it can differ from recyclerView.adapter while its
     * application is still deferred.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    private var pendingLayoutWaiter: ImageLoadHelper? = null

    private val gridLayoutManager: GridLayoutManager =
        GridLayoutManager(recyclerView.context, 1).also {
            recyclerView.layoutManager = it
        }

    fun setAdapter(newAdapter: RecyclerView.Adapter<*>?) {
        // The comparison is by identity with the last request, so repeating the same adapter
        // neither reapplies it nor cancels a pending application.
        if (newAdapter === adapter) {
            return
        }
        adapter = newAdapter
        // Only the newest request may apply; detaching the previous waiter keeps a stale adapter
        // from being installed later over this one.
        pendingLayoutWaiter?.detach()
        pendingLayoutWaiter = null
        // A null adapter is applied at once, even before layout.
        if (newAdapter != null && !recyclerView.isLaidOut) {
            // Apply once the view has been laid out
            pendingLayoutWaiter = ImageLoadHelper.attach(recyclerView) {
                applyAdapter(newAdapter)
                false
            }
            return
        }
        applyAdapter(newAdapter)
    }

    fun applyAdapter(newAdapter: RecyclerView.Adapter<*>?) {
        // Remove old decoration
        val oldAdapter = recyclerView.adapter
        if (oldAdapter != null) {
            val oldDeco = (oldAdapter as? DecorationProvider)?.itemDecoration
            if (oldDeco != null) {
                recyclerView.removeItemDecoration(oldDeco)
            }
        }

        // Set the adapter
        recyclerView.adapter = newAdapter

        // Add decoration
        if (newAdapter != null) {
            // Add new decoration
            val newDeco = (newAdapter as? DecorationProvider)?.itemDecoration
            if (newDeco != null) {
                recyclerView.addItemDecoration(newDeco)
            }
        }
        // Null and adapters without SpanProvider get a single span; a SpanProvider reporting 3
        // lays items out three per row.
        val spanCount = (newAdapter as? SpanProvider)?.spanCount ?: 1
        gridLayoutManager.spanCount = spanCount
        // With one span every item fills the row anyway, so the per-position lookup is only built
        // for two or more spans, with both span caches turned on.
        val spanSizeLookup: GridLayoutManager.SpanSizeLookup = if (spanCount < 2) {
            GridLayoutManager.DefaultSpanSizeLookup()
        } else {
            (object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return (newAdapter as? SpanProvider)?.getSpanSize(position) ?: 1
                }
            }).apply {
                isSpanIndexCacheEnabled = true
                isSpanGroupIndexCacheEnabled = true
            }
        }
        gridLayoutManager.spanSizeLookup = spanSizeLookup
    }
}
