/*
 * Gives the adapter as a DecorationProvider, or null when it is not one.
 */
package app.block.adapter

import androidx.recyclerview.widget.RecyclerView

val ProviderOrNull: (RecyclerView.Adapter<RecyclerView.ViewHolder>) -> DecorationProvider? = {
    when (it) {
        is DecorationProvider -> it
        else -> null
    }
}
