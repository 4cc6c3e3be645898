/*
 * Builds the subscription flow result without any media lookup. Requested offers come from
 * updateRequestedOffers with a null media, the callback passes through unchanged, media and theme
 * stay null, and the result is emitted at once.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import subscriptionflow.GetSubscriptionFlowExtraUseCase
import io.reactivex.Single

class DefaultGetSubscriptionFlowExtraUseCase : GetSubscriptionFlowExtraUseCase {
    override fun execute(param: GetSubscriptionFlowExtraUseCase.Params): Single<GetSubscriptionFlowExtraUseCase.Result> {
        val requestedOffers = updateRequestedOffers(param.initialRequestedOffers, null)

        return Single.just(
            GetSubscriptionFlowExtraUseCase.Result(
                media = null,
                callback = param.callback,
                requestedOffers = requestedOffers,
                theme = null
            )
        )
    }
}
