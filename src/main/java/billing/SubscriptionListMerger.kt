/*
 * Combines the item and subscription purchase lists into one list, with items first and duplicates
 * kept.
 */
package billing

import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase

object SubscriptionListMerger : (List<RaldaViaPurchase>, List<RaldaViaPurchase>) -> List<RaldaViaPurchase> {
    override fun invoke(items: List<RaldaViaPurchase>, subs: List<RaldaViaPurchase>) =
        items + subs
}
