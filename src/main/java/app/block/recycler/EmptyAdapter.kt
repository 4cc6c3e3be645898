/*
 * Adapter with zero items. Since there is nothing to create or bind, both holder methods throw if
 * they are ever called.
 */
package app.block.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class EmptyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        error("Empty adapter")
    }

    override fun getItemCount(): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        error("Empty adapter")
    }
}
