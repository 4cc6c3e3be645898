package app.block

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderBinder {

    /**
     * Implementations give the pool to their own inner RecyclerView, so blocks of the same
     * template share recycled item views.
     */
    fun bindViewHolder(pool: RecyclerView.RecycledViewPool)
}
