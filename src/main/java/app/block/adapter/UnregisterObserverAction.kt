/*
 * Action that detaches the given PayloadRefreshObserver from adapter when invoked.
 */
package app.block.adapter

import androidx.recyclerview.widget.RecyclerView

class UnregisterObserverAction(private val adapter: RecyclerView.Adapter<*>, private val observer: PayloadRefreshObserver):() -> Unit {
    override fun invoke() {
        adapter.unregisterAdapterDataObserver(observer)
    }
}
