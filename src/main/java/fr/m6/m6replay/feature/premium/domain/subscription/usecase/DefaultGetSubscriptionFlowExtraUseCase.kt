package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import io.reactivex.Single
import premium.subscription.status.SubscriptionFlowContract
import javax.inject.Inject

class DefaultGetSubscriptionFlowExtraUseCase @Inject constructor()
			: SubscriptionFlowContract {
		/**
		 * No media is loaded. The callback is kept, the initial requested offers are mapped,
		 * and no theme is given.
		 */
		override fun getSubscriptionFlow(param: SubscriptionFlowContract.Param): Single<SubscriptionFlowContract.Result> =
			Single.just(
				SubscriptionFlowContract.Result(
					legacyMedia = null,
					callback = param.callback,
					requestedOffers = SubscriptionFlowContract.RequestedOffersMapper.toRequestedOffers(param.initialRequestedOffers, null),
					v4Theme = null,
				)
			)
	}
