package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import io.reactivex.Single
import premium.subscription.status.SubscriptionFlowContract
import javax.inject.Inject

class DefaultGetSubscriptionFlowExtraUseCase @Inject constructor()
			: SubscriptionFlowContract {
		/**
		 * No subscription is made. The callback is kept, the initial requested offers are mapped,
		 * and no billing flow is launched.
		 */
		override fun invoke(p: SubscriptionParam): Single<SubscriptionResult> =
			Single.just(
				SubscriptionResult(
					subscription = null,
					callback = p.callback,
					requestedOffers = RequestedOffersMapper.toRequestedOffers(p.initialRequestedOffers, null),
					launchBillingFlow = null,
				)
			)
	}
