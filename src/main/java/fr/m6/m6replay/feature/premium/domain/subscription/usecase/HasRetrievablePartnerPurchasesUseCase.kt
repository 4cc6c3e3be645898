package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import app.contract.ReplayContract
import io.reactivex.Single
import premium.subscription.status.NonEmptyCodesPredicate
import premium.subscription.status.SubscriptionFlowScreen
import javax.inject.Inject

/**
 * Use Case that checks whether the current user has partner purchases that can be retrieved.
 * Emits false when the partner offers cannot be loaded.
 */
class HasRetrievablePartnerPurchasesUseCase @Inject constructor(
        private val exposePartnerOffersUseCase: ReplayContract
) : SubscriptionFlowScreen {

    /**
     * Any error while loading partner offers becomes false, so callers never see a failure, only a
     * negative answer.
     */
    override fun execute(): Single<Boolean> =
            exposePartnerOffersUseCase.execute()
                .map(NonEmptyCodesPredicate)
                .onErrorReturnItem(false)

}
