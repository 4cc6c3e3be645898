package fr.m6.m6replay.feature.freemium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase.Result.PurchaseMethod
import fr.m6.m6replay.feature.premium.PremiumProvider
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.HasIncrementalOffersUseCase
import fr.m6.m6replay.feature.sso.data.model.Operator
import fr.m6.m6replay.inappbilling.InAppBillingProduct
import fr.m6.m6replay.inappbilling.InAppBillingPurchase
import fr.m6.m6replay.inappbilling.ProrationMode
import fr.m6.m6replay.model.OfferData
import io.reactivex.Single

class GetAvailableOffersUseCase(
    private val getSubscribableOffersUseCase: GetSubscribableOffersUseCase,
    private val hasIncrementalOffersUseCase: HasIncrementalOffersUseCase,
    private val computeUpgradeProrationModeUseCase: ComputeUpgradeProrationModeUseCase,
    private val premiumProvider: PremiumProvider
) : UseCase<GetAvailableOffersUseCase.Param, Single<GetAvailableOffersUseCase.Result>> {

    override fun execute(param: Param): Single<Result> {
        return getSubscribableOffersUseCase.apply(param.offerCodes?.let { RequestedOffers.WithCodes(it) } ?: RequestedOffers.All)
            .map { it.map(::toOfferData) }
            .map { purchasableOffers ->
                val currentOffer = purchasableOffers.firstOrNull()
                // Operators come only from the first purchasable offer: those whose code matches a
                // PSP code in any variant of it. With no offers the list is empty.
                val ssoOperators = if (currentOffer != null) {
                    val pspCodes = currentOffer.offer.variants.flatMap { variant -> variant.psps }.map { psp -> psp.code }
                    premiumProvider.operators.filter { operator -> pspCodes.contains(operator.code) }
                } else {
                    emptyList()
                }

                // Offers with nothing purchasable are dropped from the items. The operators above
                // still come from the first offer, even if it is dropped here.
                val items = purchasableOffers.mapNotNull { offer ->
                    val purchaseMethod = offer.purchasable?.let { purchasable ->
                        when {
                            // A purchase known to the backend takes precedence over the offer
                            // type, so coupon and in-app offers both show as already purchased.
                            offer.isPurchasedFromBackend ->
                                PurchaseMethod.AlreadyPurchased(purchasable.variant.id, purchasable.psp.code)
                            else -> when (purchasable.type) {
                                // An existing store purchase wins over upgrade logic. It counts as
                                // canceled when it no longer auto-renews.
                                OfferData.Purchasable.Type.IN_APP ->
                                    PurchaseMethod.InAppBilling(
                                        purchasable.variant.id,
                                        purchasable.psp.code,
                                        purchasable.skuDetails!!,
                                        offer.purchase?.let { PurchaseMethod.InAppBilling.State.Purchased(it, !it.isAutoRenewing) }
                                            ?: run {
                                                // Only when incremental offers are enabled. Then the
                                                // first other offer that has both SKU details and a
                                                // purchase becomes the upgrade source. Later matches
                                                // are ignored.
                                                val upgradableFrom = if (hasIncrementalOffersUseCase.execute()) {
                                                    purchasableOffers
                                                        .mapNotNull { otherOffer ->
                                                            if (otherOffer != offer) {
                                                                otherOffer.purchasable?.skuDetails?.let { skuDetails ->
                                                                    otherOffer.purchase?.let {
                                                                        Triple(otherOffer.offer, skuDetails, it)
                                                                    }
                                                                }
                                                            } else {
                                                                null
                                                            }
                                                        }
                                                        .firstOrNull()
                                                        ?.let {
                                                            val (otherOffer, otherProduct, otherPurchase) = it
                                                            // If this offer has no SKU details, there is no
                                                            // upgrade source, and the offer is still listed as
                                                            // not purchased.
                                                            offer.purchasable?.skuDetails?.let { product ->
                                                                // A cheaper product only takes effect once the current subscription ends
                                                                val prorationMode = if (product.priceAmountMicros < otherProduct.priceAmountMicros) {
                                                                    // For example, 4990000 micros against a current
                                                                    // 9990000 is deferred. An equal or higher price
                                                                    // switches immediately without proration.
                                                                    ProrationMode.DEFERRED
                                                                } else {
                                                                    ProrationMode.IMMEDIATE_WITHOUT_PRORATION
                                                                }
                                                                PurchaseMethod.InAppBilling.UpgradableFrom(
                                                                    otherOffer,
                                                                    otherProduct,
                                                                    otherPurchase,
                                                                    prorationMode
                                                                )
                                                            }
                                                        }
                                                } else {
                                                    null
                                                }
                                                // A trial counts as consumed exactly when another
                                                // offer is already bought through in-app billing. So
                                                // a user with no such purchase is shown as
                                                // trial-eligible.
                                                PurchaseMethod.InAppBilling.State.NotPurchased(
                                                    upgradableFrom,
                                                    upgradableFrom != null
                                                )
                                            }
                                    )
                                OfferData.Purchasable.Type.COUPON ->
                                    PurchaseMethod.Coupon(purchasable.variant.id, purchasable.psp.code)
                            }
                        }
                    }

                    purchaseMethod?.let {
                        Result.Item(offer.offer, purchaseMethod)
                    }
                }
                Result(items, ssoOperators)
            }
    }

    /**
     * The built offers pipeline's entry (one per offer and subscription method, with its store
     * product and purchase) as the [OfferData] read above: its offer with the one variant and PSP.
     */
    private fun toOfferData(entry: SubscribableOffer): OfferData = with(entry) {
        val method = subscriptionMethod as? SubscriptionMethod.PspDetails
        val store = subscriptionMethod as? SubscriptionMethod.RaldaVia
        val psp = Offer.Variant.Psp(method?.pspCode.orEmpty(), store?.productId, type = method?.pspType)
        val variant = Offer.Variant(variantId, method?.storeCode.orEmpty(), listOfNotNull(psp.takeIf { method != null }),
            store?.isRecurring ?: false, price?.period, price?.price, price?.currency)
        val offerExtra = extra?.run { Offer.Extra(logoPath, theme, mosaicImageKeys, operatorsChannels, claimTitle, claimDescription, lockedContentTitle, lockedTitle) }
        val offer = Offer(code, label, title, name, features.map { Offer.Feature(it.title) }, publicationDateStart, publicationDateEnd,
            listOf(variant), extra = offerExtra)
        val type = if (store != null) OfferData.Purchasable.Type.IN_APP else OfferData.Purchasable.Type.COUPON.takeIf { method != null }
        OfferData(offer, type?.let { OfferData.Purchasable(it, variant, psp, store?.state?.product) },
            (store?.state as? SubscriptionMethod.RaldaVia.State.Purchased)?.purchase)
    }

    /**
     * Offer codes, or null for all offers.
     */
    data class Param(val offerCodes: List<String>?)

    data class Result(
        val items: List<Item>,
        val ssoOperators: List<Operator>
    ) {

        data class Item(val offer: Offer, val purchaseMethod: PurchaseMethod)

        /**
         * Every method carries the chosen variant and PSP, so callers can start a purchase without
         * checking the subtype.
         */
        sealed class PurchaseMethod {

            abstract val variantId: String

            abstract val pspCode: String

            data class AlreadyPurchased(
                override val variantId: String,
                override val pspCode: String
            ) : PurchaseMethod()

            data class Coupon(
                override val variantId: String,
                override val pspCode: String
            ) : PurchaseMethod()

            data class InAppBilling(
                override val variantId: String,
                override val pspCode: String,
                val product: InAppBillingProduct,
                val state: State?
            ) : PurchaseMethod() {

                sealed class State {

                    data class NotPurchased(
                        val upgradableFrom: UpgradableFrom?,
                        val freeTrialConsumed: Boolean
                    ) : State()

                    data class Purchased(
                        val purchase: InAppBillingPurchase,
                        val isCanceled: Boolean
                    ) : State()

                }

                /**
                 * Describes the held purchase that buying this offer would replace, with the
                 * proration mode to apply.
                 */
                data class UpgradableFrom(
                    val offer: Offer,
                    val product: InAppBillingProduct?,
                    val purchase: InAppBillingPurchase,
                    val prorationMode: ProrationMode
                )
            }
        }
    }
}
