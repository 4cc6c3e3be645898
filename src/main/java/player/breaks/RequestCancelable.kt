package player.breaks

import io.reactivex.Observable

/**
 * A requester of ads of type AD_ITEM whose pending request can be cancelled.
 */
interface RequestCancelable<AD_ITEM> {
    /**
     * The positions, in milliseconds, of the mid-roll breaks.
     */
    fun getMidRollBreaks(): Observable<Long>

    /**
     * The ads of the break at position; with loadRemote false the break is skipped and nothing is
     * loaded.
     */
    fun requestAdItem(position: Long, loadRemote: Boolean): Observable<AD_ITEM>

    fun cancel()
}
