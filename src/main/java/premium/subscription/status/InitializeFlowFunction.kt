package premium.subscription.status

import a60.t_2 as Single
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.InitializeSubscriptionFlowUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.GetOrphanPurchaseUseCase
import java.util.Optional
import k60.s_2 as SwitchMapSingle
import n60.u_2 as MappedSingle

class InitializeFlowFunction(
        private val useCase: InitializeSubscriptionFlowUseCase
) : (SubscriptionFlowContract.Result) -> Single<Pair<SubscriptionFlowContract.Result, GetOrphanPurchaseUseCase.Result?>> {

    override fun invoke(result: SubscriptionFlowContract.Result): Single<Pair<SubscriptionFlowContract.Result, GetOrphanPurchaseUseCase.Result?>> {
        val orphanResult = useCase.getOrphanPurchaseUseCase.result
        // Defaults to an empty Optional
        val orphanPurchase: Single<Optional<GetOrphanPurchaseUseCase.Result>> =
                SwitchMapSingle(orphanResult) { Optional.of(it) }
                        .d(Optional.empty<GetOrphanPurchaseUseCase.Result>())
        // The pair always carries the given result; only its second element depends on an orphan
        // purchase being found.
        return MappedSingle(orphanPurchase, PairWithOrphanPurchaseFunction(result)::invoke)
    }
}
