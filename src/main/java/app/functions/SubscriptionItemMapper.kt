/*
 * Wraps a Subscription in a ReceiptCheckSuccess whose boolean flag is always false.
 */
package app.functions

import app.premium.receipt.ReceiptCheckSuccess
import com.obnomex.feature.premium.data.subscription.model.Subscription

object SubscriptionItemMapper : Function1<Subscription, ReceiptCheckSuccess> {
    override fun invoke(p1: Subscription): ReceiptCheckSuccess {
      val item = ReceiptCheckSuccess(p1, false)
      return item
    }
}
