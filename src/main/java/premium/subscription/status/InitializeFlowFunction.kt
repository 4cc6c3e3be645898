/*
 * Looks up the orphan purchase through the use case and pairs it with the incoming flow result,
 * producing the input that BuildSubscriptionFlowFunction consumes.
 */
package premium.subscription.status

import io.reactivex.Single as Single
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.InitializeSubscriptionFlowUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.GetOrphanPurchaseUseCase
import java.util.Optional
import io.reactivex.internal.operators.single.SingleMap as MappedSingle

class InitializeFlowFunction(
        private val useCase: InitializeSubscriptionFlowUseCase
) : (SubscriptionFlowContract.Result) -> Single<Pair<SubscriptionFlowContract.Result, GetOrphanPurchaseUseCase.Result?>> {

    override fun invoke(result: SubscriptionFlowContract.Result): Single<Pair<SubscriptionFlowContract.Result, GetOrphanPurchaseUseCase.Result?>> {
        // toSingle with a default means an absent purchase yields an empty Optional instead of an
        // error, so the flow still continues.
        val orphanResult = useCase.getOrphanPurchaseUseCase.result
        // Defaults to an empty Optional
        val orphanPurchase: Single<Optional<GetOrphanPurchaseUseCase.Result>> =
                orphanResult.map { Optional.of(it) }
                        .toSingle(Optional.empty<GetOrphanPurchaseUseCase.Result>())
        // SingleMap applies the pairing when the Single succeeds; an error from the lookup passes
        // through unchanged.
        return MappedSingle(orphanPurchase, PairWithOrphanPurchaseFunction(result)::invoke)
    }
}
