package fr.m6.m6replay.widget

import ad.playback.PlayableQueueEntry
import player.ItemHost

abstract class ItemBoundWidget : PlayerControlView(), ItemHost {

    var item: PlayableQueueEntry? = null
        private set

    /**
     * Clears the bound item together with the control state on detach.
     */
    override fun onDetach() {
        item = null
        clearState()
    }

    override fun onItemChanged(item: PlayableQueueEntry) {
        this.item = item
    }

    /**
     * Called on detach after the item is dropped; controls that keep state of their own clear it
     * here.
     */
    open fun clearState() {}

}
