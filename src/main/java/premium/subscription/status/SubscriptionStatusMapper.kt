/*
 * Reduces a user's optional list of subscriptions to one SubscriptionStatus. Each subscription is
 * classified against the current time from the use case's clock repository. UNKNOWN results are
 * then dropped, and the remaining statuses are merged: subscriber first, then free trial, then
 * canceled.
 */
package premium.subscription.status

import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import com.obnomex.feature.premium.domain.subscription.usecase.SubscriptionStatus
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.UserSubscriptionStatusUseCase
import java.util.Optional

class SubscriptionStatusMapper(private val useCase: UserSubscriptionStatusUseCase) :
    (Optional<List<Subscription>>) -> SubscriptionStatus {
    override fun invoke(optionalSubscriptions: Optional<List<Subscription>>): SubscriptionStatus {
        val subscriptions = optionalSubscriptions.orElse(listOf())
        val now = useCase.clockRepository.currentTimeMillis()

        return subscriptions.map {
            val contract = it.currentContract

            // A contract with an end date counts as canceled. The MiroTra method is the exception
            // and falls through to the trial and contract checks.
            if (contract?.endDate != null && it.subscriptionMethod !is Subscription.SubscriptionMethod.MiroTra) {
                SubscriptionStatus.CANCELED
            } else {
                val freeTrial = it.freeTrial

                when {
                    // A free trial counts only while its end date is still after now. With an
                    // expired trial, a contract gives SUBSCRIBER and no contract gives UNKNOWN.
                    freeTrial != null && freeTrial.endDate > now -> SubscriptionStatus.FREETRIAL
                    contract != null -> SubscriptionStatus.SUBSCRIBER
                    else -> SubscriptionStatus.UNKNOWN
                }
            }
        }
            .filterNot { it == SubscriptionStatus.UNKNOWN }
            .let {
                // Subscriber only without any free trial; any free trial wins over canceled.
                when {
                    it.any { item -> item == SubscriptionStatus.SUBSCRIBER } && it.none { item -> item == SubscriptionStatus.FREETRIAL } -> SubscriptionStatus.SUBSCRIBER

                    it.any { item -> item == SubscriptionStatus.FREETRIAL } -> SubscriptionStatus.FREETRIAL

                    // all() is true on an empty list, so an empty Optional, an empty list, or only
                    // UNKNOWN entries yields CANCELED.
                    it.all { item -> item == SubscriptionStatus.CANCELED } -> SubscriptionStatus.CANCELED

                    else -> SubscriptionStatus.UNKNOWN
                }
            }
    }

}
