package app.block

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderBinder {

    /**
     * Implementations bind their own content into the view holder they are given.
     */
    fun bindViewHolder(viewHolder: RecyclerView.ViewHolder)
}
