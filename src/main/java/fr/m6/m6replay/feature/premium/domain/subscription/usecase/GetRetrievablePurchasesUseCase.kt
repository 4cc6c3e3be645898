package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import io.reactivex.Single
import androidx.annotation.CheckResult
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.offer.usecase.IsOfferRetrievableUseCase
import javax.inject.Inject
import util.function.Transformer

/**
 * Returns the purchases of the subscribable offers that are available for retrieving.
 */
class GetRetrievablePurchasesUseCase
@Inject
constructor(
	private val getSubscribableOffersUseCase: GetSubscribableOffersUseCase,
	private val isOfferRetrievableUseCase: IsOfferRetrievableUseCase
) : Transformer<RequestedOffers, Single<List<GetRetrievablePurchasesUseCase.RetrievablePurchase>>> {

	override fun apply(input: RequestedOffers): Single<List<RetrievablePurchase>> = getRetrievablePurchases(input)

	// Lint warns any caller that ignores the returned value.
	@CheckResult
	fun getRetrievablePurchases(requestedOffers: RequestedOffers): Single<List<RetrievablePurchase>> {
		// Offers first pass the retrievable check. Any offer that cannot become a ready purchase
		// is then dropped, so the list can be shorter than the offers or empty.
		return getSubscribableOffersUseCase.apply(requestedOffers)
			.map { list ->
				list.filter { offer ->
					isOfferRetrievableUseCase.apply(offer)
				}
					.mapNotNull { offer ->
						when (val subscriptionMethod = offer.subscriptionMethod) {
							is SubscriptionMethod.RaldaVia -> {
								val state = subscriptionMethod.state
								// Only a Purchased state has a purchase. Any other state gives
								// null here, and the offer is skipped.
								val purchase = (state as? SubscriptionMethod.RaldaVia.State.Purchased)
									?.purchase
								val receipt = purchase?.receipt
								// An offer is kept only when it was bought through store billing
								// and its purchase carries a receipt, because RetrievablePurchase
								// needs a non-null receipt.
								if (state != null && purchase != null && receipt != null) {
									RetrievablePurchase(
										offer = offer,
										variantId = offer.variantId,
										pspCode = subscriptionMethod.pspCode,
										receipt = receipt,
										purchase = purchase
									)
								} else {
									// Store billing offers without a completed purchase or receipt
									// produce no entry, as do offers using any other subscription
									// method.
									null
								}
							}

							else -> null
						}
					}
			}
	}

	/**
	 * Represents a prepared, ready to submit retrieving purchase.
	 *
	 * @param offer Given subscribable offer.
	 * @param variantId Variant ID.
	 * @param pspCode PSP code to be used for appropriate purchase compensation.
	 * @param receipt Store billing receipt.
	 * @param purchase Store billing purchase.
	 */
	data class RetrievablePurchase(
		val offer: SubscribableOffer,
		val variantId: String,
		val pspCode: String,
		val receipt: String,
		val purchase: RaldaViaPurchase
	)
}
