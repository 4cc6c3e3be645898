package player.breaks

/**
 * A requester of ads of type AD_ITEM whose pending request can be cancelled.
 */
interface RequestCancelable<AD_ITEM> {
    fun cancel()
}
