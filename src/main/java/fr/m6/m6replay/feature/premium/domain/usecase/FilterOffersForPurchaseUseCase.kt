/*
 * Expands offers into purchase entries for every variant and psp. A variant is kept only if some
 * psp could be sold: it has an in-app id while Play services are available and config enables
 * in-app purchase, it has coupon ids, or the offer is an all-offers one. Each psp of a kept
 * variant then gives InApp, Coupon or NotPurchasable entries. An offer left with no entries
 * becomes a single NotPurchasable entry.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import android.content.Context

import fr.m6.m6replay.common.usecase.UseCase
import config.Config
import com.obnomex.feature.premium.domain.offer.model.Offer
import app.timing.ClockRepository
import fr.m6.m6replay.manager.GoogleApiAvailabilityManager

class FilterOffersForPurchaseUseCase internal constructor(
    private val config: Config,
    private val googleApiAvailabilityManager: GoogleApiAvailabilityManager,
    private val context: Context,
    private val clockRepository: ClockRepository
) : UseCase<List<Offer>, List<FilterOffersForPurchaseUseCase.OfferVariantPsp>> {

    /**
     * Every entry keeps its offer; only InApp and Coupon also carry the chosen variant and psp.
     */
    sealed class OfferVariantPsp {
        abstract val offer: Offer

        data class InApp(
            override val offer: Offer,
            val variant: Offer.Variant,
            val psp: Offer.Variant.Psp
        ) : OfferVariantPsp()

        data class Coupon(
            override val offer: Offer,
            val variant: Offer.Variant,
            val psp: Offer.Variant.Psp
        ) : OfferVariantPsp()

        data class NotPurchasable(override val offer: Offer) : OfferVariantPsp()
    }

    /**
     * Psps that fail every branch add a NotPurchasable entry, so one offer can mix purchasable and
     * NotPurchasable entries.
     */
    override fun execute(param: List<Offer>): List<OfferVariantPsp> =
        param.flatMap { offer ->
            offer.variants
                .filter { variant ->
                    variant
                        .psps
                        .any {
                            (it.inAppId != null && googleApiAvailabilityManager.isGooglePlayServicesAvailable(
                                context
                            ) && config[MobileConfig.SHOW_IN_APP_PURCHASE] ) || it.couponIds.isNotEmpty() || offer.isAllOffers
                        }
                }
                .flatMap { variant ->

                    variant.psps.flatMap { psp ->
                        val now = clockRepository.currentTimeMillis()
                        // Branch order matters: a psp with both a usable in-app id and a valid
                        // voucher yields only InApp.
                        when {
                            // Unlike the variant filter, this also requires the in-app id to be
                            // non-empty, so an empty id falls through to the coupon checks.
                            psp.inAppId?.isNotEmpty() == true && googleApiAvailabilityManager.isGooglePlayServicesAvailable(context) && config[
                                MobileConfig.SHOW_IN_APP_PURCHASE] -> listOf(
                                OfferVariantPsp.InApp(
                                    offer,
                                    variant,
                                    psp
                                )
                            )
                            // A voucher is valid when start <= now < end. A missing voucher or
                            // missing data counts as invalid. For example, with start 100 and end
                            // 200, now 200 fails.
                            psp.couponIds.any {
                                val voucher = config[MobileConfig.ENABLED_VOUCHERS][it]
                                voucher?.data?.run {
                                    validityEndAt > now && validityStartAt <= now
                                } ?: false
                            } ->
                                psp.couponIds.mapNotNull {
                                    val voucher = config[MobileConfig.ENABLED_VOUCHERS][it]
                                    voucher?.run {
                                        // Each valid coupon id adds an equal Coupon entry, so two
                                        // valid ids give two identical entries for the same psp.
                                        if (data.validityEndAt <= now || data.validityStartAt > now) {
                                            return@mapNotNull null
                                        }
                                        OfferVariantPsp.Coupon(offer, variant, psp)
                                    }
                                }
                            // This is reached only when the psp has no usable in-app id and no
                            // valid voucher; the Coupon then gets a Psp built from fixed values.
                            offer.isAllOffers ->
                                listOf(
                                    OfferVariantPsp.Coupon(
                                        offer,
                                        variant,
                                        Offer.Variant.Psp("", "", listOf(""), listOf(""), "it", "it", "")
                                    )
                                )
                            else -> listOf(OfferVariantPsp.NotPurchasable(offer))
                        }
                    }
                }
                .ifEmpty {
                    // Applies when every variant was filtered out or the offer has none. A kept
                    // variant with psps always yields at least one entry.
                    listOf(OfferVariantPsp.NotPurchasable(offer))
                }
        }
}
