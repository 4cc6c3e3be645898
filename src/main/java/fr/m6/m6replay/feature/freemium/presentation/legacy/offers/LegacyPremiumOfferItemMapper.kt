/*
 * Turns available-offer results into display items for the legacy premium offers screen. For each
 * item it derives at most one subscription method from the purchase method and its state. Labels
 * come from the resource manager, and period texts come from FormatPeriodUseCase with either the
 * trial or the simple period resource manager. Items that yield a method become full content
 * items; the rest keep only their code and theme, plus a message naming the required service. The
 * login terms are computed once per call from the connection state and are shared by every method
 * except the already-purchased one.
 */
package fr.m6.m6replay.feature.freemium.presentation.legacy.offers

import fr.m6.m6replay.feature.premium.domain.usecase.FormatPeriodUseCase
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PeriodResourceManager
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2

class LegacyPremiumOfferItemMapper(
    private val resourceManager: LegacyPremiumOffersResourceManager,
    private val trialPeriodResourceManager: PeriodResourceManager,
    private val simplePeriodResourceManager: PeriodResourceManager,
    private val userManager: UserManager2,
    private val formatPeriodUseCase: FormatPeriodUseCase
) {
    /**
     * The output has one item per input, in the same order; nonBreakable only changes how titles
     * are rendered.
     */
    fun map(items: List<GetAvailableOffersUseCase.Result.Item>, nonBreakable: Boolean): List<LegacyPremiumOffersModel.ContentItem> {
        // Terms are offered only to users who are not connected. It is computed once, outside the
        // loop, so every item gets the same value, which can still be null from the resource
        // manager.
        val terms = if (userManager.isConnected()) null else resourceManager.getAlreadyHaveAccount()
        return items.map { item ->
            // Features
            val engagements = item.offer.extra?.lockedItemTextEngagement

            // Method
            val methods: MutableList<LegacyPremiumOffersModel.ContentItem.SubscriptionMethod> = mutableListOf()

            val method = (item.purchaseMethod).let { purchaseMethod ->
                when {
                    // Cases are tried in order, so an already-purchased item with any non-null
                    // purchase method wins over the type checks below. It is the only case built
                    // with false and without terms.
                    item.isAlreadyPurchased && purchaseMethod != null -> {
                        LegacyPremiumOffersModel.ContentItem.SubscriptionMethod(
                            purchaseMethod.variantId,
                            purchaseMethod.pspCode,
                            resourceManager.getCurrentOfferText(),
                            null,
                            false,
                            null,
                            null
                        )
                    }
                    purchaseMethod is GetAvailableOffersUseCase.Result.PurchaseMethod.Coupon -> {
                        LegacyPremiumOffersModel.ContentItem.SubscriptionMethod(
                            purchaseMethod.variantId,
                            purchaseMethod.pspCode,
                            resourceManager.getSubscribeCouponText(),
                            null,
                            true,
                            null,
                            terms
                        )
                    }
                    purchaseMethod is GetAvailableOffersUseCase.Result.PurchaseMethod.InAppBilling -> {
                        // A Purchased billing state gets the retrieve label and no price detail.
                        when (purchaseMethod.state) {
                            is GetAvailableOffersUseCase.Result.PurchaseMethod.InAppBilling.State.Purchased -> {
                                LegacyPremiumOffersModel.ContentItem.SubscriptionMethod(
                                    purchaseMethod.variantId,
                                    purchaseMethod.pspCode,
                                    resourceManager.getRetrieveText(),
                                    null,
                                    true,
                                    null,
                                    terms
                                )
                            }
                            is GetAvailableOffersUseCase.Result.PurchaseMethod.InAppBilling.State.NotPurchased -> {
                                // A missing or empty subscription period counts as absent, so the
                                // price is later shown without a period suffix.
                                val period = purchaseMethod.product.subscriptionPeriod?.takeIf(String::isNotEmpty)?.let {
                                    formatPeriodUseCase.execute(
                                        FormatPeriodUseCase.Param(
                                            it,
                                            simplePeriodResourceManager
                                        )
                                    )
                                }
                                // A trial is shown only when it is not yet consumed and the
                                // product has a non-empty trial period; otherwise trialPeriod
                                // stays null and the plain price branch below is taken.
                                val trialPeriod = if (!purchaseMethod.state.freeTrialConsumed) {
                                    purchaseMethod.product.freeTrialPeriod?.takeIf(String::isNotEmpty)?.let {
                                        formatPeriodUseCase.execute(
                                            FormatPeriodUseCase.Param(
                                                it,
                                                trialPeriodResourceManager
                                            )
                                        )
                                    }
                                } else {
                                    null
                                }

                                // With a trial, the formatted trial period takes the detail slot
                                // and the regular price moves to the after-trial text, which
                                // includes the period when one is known.
                                if (trialPeriod != null) {
                                    val priceAfterTrial = resourceManager.priceAfterTrial(purchaseMethod.product.price, period)
                                    LegacyPremiumOffersModel.ContentItem.SubscriptionMethod(
                                        purchaseMethod.variantId,
                                        purchaseMethod.pspCode,
                                        resourceManager.getSubscribeFreeTrialText(),
                                        trialPeriod,
                                        true,
                                        priceAfterTrial,
                                        terms
                                    )
                                } else {
                                    // Example: price "4,99 €" with formatted period "month" gives
                                    // "4,99 €/month"; without a period the bare price is used.
                                    val price = period?.let { "${purchaseMethod.product.price}/$it" } ?: purchaseMethod.product.price
                                    LegacyPremiumOffersModel.ContentItem.SubscriptionMethod(
                                        purchaseMethod.variantId,
                                        purchaseMethod.pspCode,
                                        resourceManager.getSubscribeWithPriceText(),
                                        price,
                                        true,
                                        null,
                                        terms
                                    )
                                }
                            }
                        }
                    }
                    else -> null
                }
            }

            // A null method leaves methods empty and makes the item invalid below. This happens
            // with an unknown purchase method type, or a null purchase method even on an
            // already-purchased item.
            if (method != null) {
                methods.add(method)
            }

            // methods holds at most one entry at this point, so this check is the same as method
            // being non-null.
            if (methods.isNotEmpty()) {
                // Valid offer, add everything
                item.offer.run {
                    // Fields are read from the offer through run; missing extras fall back to
                    // null, or to an empty list for the partner logos.
                    LegacyPremiumOffersModel.ContentItem(
                        code = code,
                        label = label,
                        title = if (nonBreakable) {
                            // Each newline and each literal "<br/>" becomes one space; other
                            // markup in the title is left unchanged.
                            title.replace("\n", " ").replace("<br/>", " ")
                        } else {
                            title
                        },
                        logoPath = extra?.logoPath,
                        features = features.map { it.title },
                        featureTitle = engagements,
                        partnersLogoPaths = extra?.sponsorLogoPathList ?: emptyList(),
                        premiumPartnerLogoPath = extra?.offerPremiumLogoPath,
                        anonymousMessage = null,
                        methods = methods,
                        bgColor = extra?.theme
                    )
                }
            } else {
                // Invalid offer: only keep code, theme and the reason in an anonymous message
                LegacyPremiumOffersModel.ContentItem(
                    code = item.offer.code,
                    label = null,
                    title = null,
                    logoPath = null,
                    features = emptyList(),
                    featureTitle = null,
                    partnersLogoPaths = emptyList(),
                    premiumPartnerLogoPath = null,
                    anonymousMessage = resourceManager.needToBeSubscribedForService(item.offer.name),
                    methods = emptyList(),
                    bgColor = item.offer.extra?.theme
                )
            }
        }
    }
}
