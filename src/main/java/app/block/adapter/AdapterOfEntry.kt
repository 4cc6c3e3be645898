/*
 * Reads the child adapter from an entry, giving null for a null entry.
 */
package app.block.adapter

import androidx.recyclerview.widget.RecyclerView

val AdapterOfEntry: (ConcatAdapter.AdapterEntry?) -> RecyclerView.Adapter<RecyclerView.ViewHolder>? = { it?.adapter }
