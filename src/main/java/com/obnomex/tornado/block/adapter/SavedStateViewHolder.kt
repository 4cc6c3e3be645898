package com.obnomex.tornado.block.adapter

/**
 * A view holder that writes its view's state into the RecyclerViewStateRegistry when asked (the
 * registry asks every attached holder before the state is saved).
 */
interface SavedStateViewHolder {
    fun saveState()
}
