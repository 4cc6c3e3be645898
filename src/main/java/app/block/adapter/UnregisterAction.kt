/*
 * Action that detaches the given ChangePayloadObserver from adapter when invoked.
 */
package app.block.adapter

import androidx.recyclerview.widget.RecyclerView

class UnregisterAction(private val adapter: RecyclerView.Adapter<*>, private val observer: ChangePayloadObserver): () -> Unit {
    override fun invoke() {
        adapter.unregisterAdapterDataObserver(observer)
    }
}
