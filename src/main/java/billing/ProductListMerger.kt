/*
 * Combines the item and subscription product lists into one list, with items first and duplicates
 * kept.
 */
package billing

import fr.m6.m6replay.billing.domain.model.RaldaViaProduct

object ProductListMerger : (List<RaldaViaProduct>, List<RaldaViaProduct>) -> List<RaldaViaProduct> {
    override fun invoke(items: List<RaldaViaProduct>, subs: List<RaldaViaProduct>) =
        items + subs
}
