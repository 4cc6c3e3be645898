/*
 * Forwards a range change whose payload is an ItemUpdatePayload to the given TemplateAdapter as a
 * single-item change at the payload's own position, with its inner payload; all other changes are
 * ignored.
 */
package app.block.adapter

import androidx.recyclerview.widget.RecyclerView
import app.block.recycler.ItemUpdatePayload
import app.block.recycler.TemplateAdapter

class ChangePayloadObserver(private val adapter: TemplateAdapter<*, *>) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        (payload as? ItemUpdatePayload)?.apply {
            adapter.notifyItemChanged(itemPosition, this.payload)
        }
    }
}
