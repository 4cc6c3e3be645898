/*
 * Turns subscribable offers into display items for the premium offers list, giving one ContentItem
 * per input offer, in input order. For each offer, one subscription entry is chosen from its
 * subscription method and, for RaldaVia, from its purchase state. The entry uses resource labels
 * and periods formatted by FormatPeriodUseCase. When an entry results, the offer gets a full item
 * built around it; when none does, it gets an error item that keeps only the code, the theme and
 * an error label made from the offer name. The account button label is worked out once per call
 * from the user's connection state and shared by all items.
 */
package app.premium.legacy

import fr.m6.m6replay.user.UserManager2 as UserManager
import app.premium.legacy.PremiumOffersModel.ContentItem
import app.premium.offer.OfferLabelProvider
import fr.m6.m6replay.feature.premium.domain.offer.model.Feature
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPeriodUseCase

/**
 * The two OfferLabelProvider parameters have the same type, so swapping them at construction
 * compiles. It would swap trial wording with billing-period wording.
 */
class OfferItemsMapper(
    private val resourceManager: PremiumOffersResourceManager,
    private val trialPeriodResourceProvider: OfferLabelProvider,
    private val simplePeriodResourceProvider: OfferLabelProvider,
    private val userManager: UserManager,
    private val isOfferSubscribedUseCase: IsOfferSubscribedUseCase,
    private val formatPeriodUseCase: FormatPeriodUseCase
) {

    /**
     * stripLineBreaks affects only the title of full items. All other fields are copied as they
     * come.
     */
    fun mapOffers(
        items: List<SubscribableOffer>,
        stripLineBreaks: Boolean
    ): List<ContentItem> = run {
        // A connected user gets null here, so no entry carries an account button. A disconnected
        // user gets the same label on every non-subscribed entry.
        val accountButtonLabel =
            if (userManager.isConnected()) {
                null
            } else {
                resourceManager.accountActionLabel
            }

        items.map { offer ->
            val extra = offer.extra
            // discountType is null when the offer has no extra.
            val discountType = extra?.longEngagement
            // A fresh list is made per offer, and at most one entry is ever added to it.
            val subscriptionOffers = mutableListOf<ContentItem.SubscriptionMethod2>()
            val subscriptionMethod = offer.subscriptionMethod

            // Branch order matters. A subscribed PspDetails offer gets the subscribed label. An
            // unsubscribed PspDetails offer, or any other method type, falls to else, giving null
            // and an error item. Coupon and RaldaVia reach their branches whether or not
            // subscribed.
            val subscriptionInfo = when {
                isOfferSubscribedUseCase.isOfferSubscribed(offer) &&
                    subscriptionMethod is SubscriptionMethod.PspDetails -> ContentItem.SubscriptionMethod2(
                    variantId = offer.variantId,
                    pspCode = subscriptionMethod.pspCode,
                    subscribeActionLabel = resourceManager.subscribedActionLabel,
                    premiumSmallEngagement = null,
                    hasValueProp = false,
                    trialPeriodLabel = null,
                    accountButtonLabel = null
                )
                // Unlike the subscribed case, a coupon entry shows the value proposition and the
                // account button label.
                subscriptionMethod is SubscriptionMethod.Coupon -> ContentItem.SubscriptionMethod2(
                    variantId = offer.variantId,
                    pspCode = subscriptionMethod.pspCode,
                    subscribeActionLabel = resourceManager.couponActionLabel,
                    premiumSmallEngagement = null,
                    hasValueProp = true,
                    trialPeriodLabel = null,
                    accountButtonLabel = accountButtonLabel
                )
                // Any RaldaVia state other than Purchased or NotPurchased yields null, which leads
                // to an error item.
                subscriptionMethod is SubscriptionMethod.RaldaVia -> {
                    when (val state = subscriptionMethod.state) {
                        is SubscriptionMethod.RaldaVia.State.Purchased -> {
                            ContentItem.SubscriptionMethod2(
                                variantId = offer.variantId,
                                pspCode = subscriptionMethod.pspCode,
                                subscribeActionLabel = resourceManager.purchasedActionLabel,
                                premiumSmallEngagement = null,
                                hasValueProp = true,
                                trialPeriodLabel = null,
                                accountButtonLabel = accountButtonLabel
                            )
                        }
                        is SubscriptionMethod.RaldaVia.State.NotPurchased -> {
                            // ifEmpty turns an empty period into null, so format is called only
                            // with a non-empty period, and formattedPeriod stays null otherwise.
                            val formattedPeriod: String? =
                                state.product.period?.ifEmpty { null }?.let {
                                    formatPeriodUseCase.format(
                                        FormatPeriodUseCase.Param(
                                            it,
                                            simplePeriodResourceProvider
                                        )
                                    )
                                }
                            // A trial text exists only when the free trial has not been consumed
                            // and the product has a non-empty trial period.
                            val trialPeriod: String? = if (!state.freeTrialConsumed) {
                                state.product.trialPeriod?.ifEmpty { null }
                                    ?.let {
                                        formatPeriodUseCase.format(
                                            FormatPeriodUseCase.Param(
                                                it,
                                                trialPeriodResourceProvider
                                            )
                                        )
                                    }
                            } else {
                                null
                            }

                            // In the trial case, premiumSmallEngagement carries the formatted
                            // trial length. trialPeriodLabel combines the price with the billing
                            // period, which may be null.
                            if (trialPeriod != null) {
                                ContentItem.SubscriptionMethod2(
                                    variantId = offer.variantId,
                                    pspCode = subscriptionMethod.pspCode,
                                    subscribeActionLabel = resourceManager.trialActionLabel,
                                    premiumSmallEngagement = trialPeriod,
                                    hasValueProp = true,
                                    trialPeriodLabel = resourceManager.formatTrialPrice(
                                        state.product.price,
                                        formattedPeriod
                                    ),
                                    accountButtonLabel = accountButtonLabel
                                )
                            } else {
                                // The no-trial entry shows price per period: a price of "4.99"
                                // with formattedPeriod "month" gives "4.99/month". With no period,
                                // it gives just "4.99".
                                ContentItem.SubscriptionMethod2(
                                    variantId = offer.variantId,
                                    pspCode = subscriptionMethod.pspCode,
                                    subscribeActionLabel = when (subscriptionMethod.state) {
                                        is SubscriptionMethod.RaldaVia.State.Purchased -> if ((subscriptionMethod.state as SubscriptionMethod.RaldaVia.State.Purchased).isCanceled) {
                                            resourceManager.canceledActionLabel
                                        } else {
                                            resourceManager.purchasedActionLabel
                                        }
                                        is SubscriptionMethod.RaldaVia.State.NotPurchased -> resourceManager.subscribeActionLabel
                                    },
                                    premiumSmallEngagement = if (formattedPeriod != null) {
                                        "${state.product.price}/$formattedPeriod"
                                    } else {
                                        state.product.price
                                    },
                                    hasValueProp = true,
                                    trialPeriodLabel = null,
                                    accountButtonLabel = accountButtonLabel
                                )
                            }
                        }
                        else -> null
                    }
                }
                else -> null
            }
            // A non-null entry is placed in the list and becomes the only subscription method of
            // the full item.
            subscriptionInfo?.let {
                subscriptionOffers.add(it)
                ContentItem(
                    id = offer.code,
                    offerLabel = offer.label,
                    title = extra?.title?.let {
                        // Both real newlines and the literal "<br/>" become spaces:
                        // "Best\noffer<br/>now" gives "Best offer now".
                        if (stripLineBreaks) {
                            it.replace("\n", " ").replace("<br/>", " ")
                        } else {
                            it
                        }
                    },
                    logoPicturePath = extra?.logoPath,
                    features = offer.features.map(Feature::title),
                    discountType = discountType,
                    subscribeOnPlatMethodsLabels = extra?.availabilitiesLogoPath.orEmpty(),
                    premiumLogoPath = extra?.premiumLogoPath,
                    errorLabel = null,
                    subscribeMethodsOffers = subscriptionOffers,
                    theme = extra?.theme
                )
            } ?: run {
                // The error item keeps the offer code and theme, so it can still be identified and
                // styled. All content fields are emptied.
                ContentItem(
                    id = offer.code,
                    offerLabel = null,
                    title = null,
                    logoPicturePath = null,
                    features = emptyList(),
                    discountType = null,
                    subscribeOnPlatMethodsLabels = emptyList(),
                    premiumLogoPath = null,
                    errorLabel = resourceManager.offerErrorLabel(offer.name),
                    subscribeMethodsOffers = emptyList(),
                    theme = extra?.theme
                )
            }
        }
    }
}
