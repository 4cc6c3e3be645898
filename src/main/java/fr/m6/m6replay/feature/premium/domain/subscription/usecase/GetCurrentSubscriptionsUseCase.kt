/*
 * Merges the user's current subscriptions with, optionally, the offers they could still take, into
 * one list. getCurrentSubscriptions zips two Singles. One waits for the subscription manager's
 * restoration to finish and then reads its subscriptions. The other fetches all offers minus
 * coupon offers, or yields an empty list. The combiner puts subscribed items first, then appends
 * offers that can be subscribed and are not already held. When no offer is billed through
 * RaldaVia, it also reports why.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import io.reactivex.Single
import fr.m6.m6replay.feature.premium.domain.offer.model.Price
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import app.premium.subscription2.PremiumSubscriptionManager
import util.function.Transformer
import javax.inject.Inject

class GetCurrentSubscriptionsUseCase @Inject constructor(
		private val offersUseCase: GetSubscribableOffersUseCase,
		private val subscriptionWithStoreInfoRepository: PremiumSubscriptionManager,
	) : Transformer<
			GetCurrentSubscriptionsUseCase.Param,
			Single<GetCurrentSubscriptionsUseCase.Result>>
	{
		data class Param(
			val includeSubscribableOffers: Boolean,
		)

		data class Result(
			val items: List<SubscriptionItem>,
			val noRaldaViaSubscribableOffersReason: NoRaldaViaSubscribableOffersReason?,
		) {
			sealed class SubscriptionItem {
				abstract val offer: SubscribableOffer
				abstract val price: Price?

				data class Subscribed(
					val subscription: Subscription,
				) : SubscriptionItem() {
					override val offer: SubscribableOffer = subscription.offer
					override val price: Price? = offer.price
				}

				data class Subscribable(
					val subscribableOffer: SubscribableOffer,
				) : SubscriptionItem() {
					override val offer: SubscribableOffer = subscribableOffer
					// Store billing price when available, otherwise the offer price
					override val price: Price? = when(val method = subscribableOffer.subscriptionMethod) {
							is SubscriptionMethod.RaldaVia -> method.price ?: subscribableOffer.price
							else -> subscribableOffer.price
						}
				}
			}

			enum class NoRaldaViaSubscribableOffersReason {
				NONE_FROM_BACKEND,
				BILLING_SERVICES_UNAVAILABLE,
			}
		}

		override fun apply(input: Param): Single<Result> = getCurrentSubscriptions(input)

		fun getCurrentSubscriptions(p: Param): Single<Result> =
			Single.zip(
				subscriptionWithStoreInfoRepository.observeRestoration().toSingle<List<Result.SubscriptionItem.Subscribed>> {
					subscriptionWithStoreInfoRepository.subscriptions
						.map { Result.SubscriptionItem.Subscribed(it) }
				},
				if (p.includeSubscribableOffers) {
					// Coupon offers are removed before the combiner runs, so they neither become
					// items nor count in the reason check below.
					offersUseCase.apply(RequestedOffers.All).map(CouponOffersFilter)
				} else {
					Single.just(listOf<SubscribableOffer>())
				},
			) { subscribedList, subscribableList ->
				val items = subscribedList
					.plus(
						subscribableList
							.filter {
								// NotSubscribable offers are kept out of the items, but
								// subscribableList still holds them for the reason check below.
								it.subscriptionMethod !is SubscriptionMethod.NotSubscribable
							}
							.filter { offer ->
								val subscribedOffer = subscribedList.find {
									// Matching is by offer code only, so an offer already held
									// appears once, as Subscribed, and never again as
									// Subscribable.
									offer.code == it.subscription.offer.code
								}
								subscribedOffer == null
							}
							.map { Result.SubscriptionItem.Subscribable(it) }
					)

				Result(
					items = items,
					noRaldaViaSubscribableOffersReason = if (subscribableList.all { it.subscriptionMethod !is SubscriptionMethod.RaldaVia }) {
						subscribableList
							.map { it.subscriptionMethod }
							.filterIsInstance<SubscriptionMethod.NotSubscribable>()
							.firstOrNull()
							?.reason
							?.let { reason ->
								when(reason) {
									SubscriptionMethod.NotSubscribable.Reason.BILLING_SERVICES_UNAVAILABLE ->
										Result.NoRaldaViaSubscribableOffersReason.BILLING_SERVICES_UNAVAILABLE

									SubscriptionMethod.NotSubscribable.Reason.NO_SUPPORTED_PSP ->
										Result.NoRaldaViaSubscribableOffersReason.NONE_FROM_BACKEND
								}
							}
					} else {
						null
					},
				)
			}

		/**
		 * The companion object is itself a function value, passed to map above to drop coupon
		 * offers.
		 */
		private companion object CouponOffersFilter
					: (List<SubscribableOffer>) -> List<SubscribableOffer> {
			override fun invoke(offers: List<SubscribableOffer>): List<SubscribableOffer> =
				offers.filter { it.subscriptionMethod !is SubscriptionMethod.Coupon }
		}
	}
