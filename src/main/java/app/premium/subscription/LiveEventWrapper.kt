/*
 * Wraps each subscription action in a new Event; the object is stateless, so one instance serves
 * all callers.
 */
package app.premium.subscription

import event.Event
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionViewModel

internal object LiveEventWrapper : (PremiumSubscriptionViewModel.SubscriptionAction) -> Event<PremiumSubscriptionViewModel.SubscriptionAction> {
    override fun invoke(action: PremiumSubscriptionViewModel.SubscriptionAction): Event<PremiumSubscriptionViewModel.SubscriptionAction> = Event(action)
}
