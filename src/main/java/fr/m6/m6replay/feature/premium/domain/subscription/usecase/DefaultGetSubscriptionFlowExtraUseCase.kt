package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import a60.t_2
import premium.subscription.status.SubscriptionFlowContract
import javax.inject.Inject

class DefaultGetSubscriptionFlowExtraUseCase @Inject constructor()
			: SubscriptionFlowContract {
		/**
		 * No subscription is made. The callback is kept, the initial requested offers are mapped,
		 * and no billing flow is launched.
		 */
		override fun invoke(p: SubscriptionParam): t_2<SubscriptionResult> =
			t_2.t(
				SubscriptionResult(
					subscription = null,
					callback = p.callback,
					requestedOffers = RequestedOffersMapper.toRequestedOffers(p.initialRequestedOffers, null),
					launchBillingFlow = null,
				)
			)
	}
