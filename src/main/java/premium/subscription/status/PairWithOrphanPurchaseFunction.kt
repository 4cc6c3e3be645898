/*
 * Pairs the fixed flow result with the orphan purchase, unwrapping the Optional so that an empty
 * one becomes a null second element, which BuildSubscriptionFlowFunction reads as no orphan
 * purchase.
 */
package premium.subscription.status

import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.GetOrphanPurchaseUseCase
import java.util.Optional

class PairWithOrphanPurchaseFunction(
        private val result: SubscriptionFlowContract.Result
) : (Optional<GetOrphanPurchaseUseCase.Result>) -> Pair<SubscriptionFlowContract.Result, GetOrphanPurchaseUseCase.Result?> {

    override fun invoke(orphanResultOptional: Optional<GetOrphanPurchaseUseCase.Result>): Pair<SubscriptionFlowContract.Result, GetOrphanPurchaseUseCase.Result?> {
        val purchaseResult = orphanResultOptional.orElse(null)
        return Pair(result, purchaseResult)
    }
}
