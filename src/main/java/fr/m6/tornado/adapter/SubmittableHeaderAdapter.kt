/*
 * Groups a header binder and a wrapped list adapter under HeaderAdapter, and sends each kind of
 * submitted data to the one that handles it. The generic bounds require the binder to be both an
 * ItemBinder and a SubmittableBlockAdapter, and the wrapped adapter to be both a RecyclerView
 * Adapter and a SubmittableListAdapter.
 */
package fr.m6.tornado.adapter

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import fr.m6.m6replay.widget.HeaderAdapter.ItemBinder
import com.obnomex.tornado.adapter.HeaderAdapter.Mode

/**
 * A [HeaderAdapter] that allows blocks to be submitted.
 */
class SubmittableHeaderAdapter<HVH, VH, B, I, IB, WA>(
    private val headerBinder: IB,
    private val wrappedAdapter: WA,
    /**
     * The mode defining where the binder must be called.
     */
    mode: Mode = Mode.HEADER
) : HeaderAdapter<HVH, VH>(headerBinder, wrappedAdapter, mode), SpanAdapter, SubmittableListAdapter<I>,
    SubmittableBlockAdapter<B>
        where HVH : ViewHolder,
              VH : ViewHolder,
              IB : ItemBinder<HVH>,
              IB : SubmittableBlockAdapter<B>,
              WA : Adapter<VH>,
              WA : SubmittableListAdapter<I> {

    /**
     * Forwards the block, null included, to the header binder; the wrapped adapter is not
     * involved.
     */
    override fun submitBlock(block: B?) {
        headerBinder.submitBlock(block)
    }

    /**
     * Forwards the paged list, null included, to the wrapped adapter; the header binder is not
     * involved.
     */
    override fun submitList(list: PagedList<I>?) {
        wrappedAdapter.submitList(list)
    }
}
