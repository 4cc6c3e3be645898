/*
 * Maps a subscribable offer to the content of an offer card, or to null when no card applies.
 * toOfferCard first derives an optional PriceModel from the subscription method. It then builds
 * the card only when the method is PspDetails, taking action, trial, price and periodicity from
 * that model. When the model is null, the card falls back to no action text and a disabled action.
 * The private extensions below turn prices, end dates and ISO periods into display strings.
 */
package premium.offer.ui

import app.premium.offer.OfferLabelProvider
import app.premium.offer.PremiumDialogStrings
import app.premium.offer.PremiumOffersTexts
import fr.m6.m6replay.feature.premium.domain.offer.model.Price
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import config.Config as Config2
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import premium.offers.OfferCardContentItem
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPeriodUseCase

/**
 * When isCurrentOffer is true, each price branch shows the owned-offer title as its action text
 * and disables the action.
 */
fun toOfferCard(
    offer: SubscribableOffer,
    offerCardResourceProvider: PremiumDialogStrings,
    freeTrialPeriodResourceProvider: PremiumOffersTexts,
    pricePeriodResourceProvider: OfferLabelProvider,
    isCurrentOffer: Boolean,
    config: Config2,
): OfferCardContentItem? {
    val nameOfTheCurrentOfferIfOwned =
        if (isCurrentOffer) offerCardResourceProvider.title else null

    // Null for methods other than RaldaVia and Coupon, and for RaldaVia with no state.
    val price = offer.subscriptionMethod.let { method ->
        when (method) {
            is SubscriptionMethod.RaldaVia -> {
                // Null when the method carries no price; renewPrice and renewPeriod then stay
                // null, while a price model is still built.
                val formattedPrice = method.price?.formattedPrice()
                when (val state = method.state) {
                    is SubscriptionMethod.RaldaVia.State.NotPurchased -> {
                        // For an offer not yet bought, the trial shows only when freeTrialConsumed
                        // is false and the product has a trial period. Otherwise, or when that
                        // period text can't be read, freeTrial is null.
                        PriceModel(
                            actionText = nameOfTheCurrentOfferIfOwned
                                ?: offerCardResourceProvider.negativeButtonText.orEmpty(),
                            actionEnabled = !isCurrentOffer,
                            renewPrice = formattedPrice,
                            renewPeriod = method.price?.period?.formattedPeriod(
                                pricePeriodResourceProvider
                            ),
                            freeTrial = state.takeUnless { it.freeTrialConsumed }
                                ?.product?.freeTrialPeriod
                                ?.formattedPeriod(freeTrialPeriodResourceProvider)
                        )
                    }

                    is SubscriptionMethod.RaldaVia.State.Purchased -> {
                        // An offer already purchased falls back to the tag text instead of the
                        // button text, and never shows a trial.
                        PriceModel(
                            actionText = nameOfTheCurrentOfferIfOwned
                                ?: offerCardResourceProvider.tag,
                            actionEnabled = !isCurrentOffer,
                            renewPrice = formattedPrice,
                            renewPeriod = method.price?.period?.formattedPeriod(
                                pricePeriodResourceProvider
                            ),
                            freeTrial = null
                        )
                    }

                    null -> null
                }
            }

            is SubscriptionMethod.Coupon -> {
                // Coupon offers read price and period from the offer itself, not from the method,
                // and never show a trial.
                PriceModel(
                    renewPrice = (offer.price)?.formattedPrice(),
                    renewPeriod = (offer.price)?.period?.formattedPeriod(
                        pricePeriodResourceProvider
                    ),
                    actionText = nameOfTheCurrentOfferIfOwned
                        ?: offerCardResourceProvider.negativeButtonText.orEmpty(),
                    actionEnabled = !isCurrentOffer,
                    freeTrial = null
                )
            }

            else -> {
                null
            }
        }
    }

    // publicationDateEnd is formatted as epoch milliseconds; with no end date, additionalInfo is
    // null.
    val stringDate = offer.publicationDateEnd
        ?.formattedExpirationDate(offerCardResourceProvider)

    return when (val method = offer.subscriptionMethod) {
        is SubscriptionMethod.PspDetails -> {
            // subTitle joins the feature titles one per line, while offerFeatures keeps them as a
            // list. For example, features titled A and B give a two-line subtitle, A then B.
            OfferCardContentItem(
                offerCode = offer.code,
                variantId = offer.variantId,
                pspCode = method.pspCode,
                title = offer.title,
                subTitle = offer.features.joinToString("\n") { it.title },
                image = offer.image,
                duration = null,
                actionText = price?.actionText,
                actionEnabled = price?.actionEnabled ?: false,
                offerFeatures = offer.features.map { it.title },
                additionalInfo = stringDate,
                freeTrial = price?.freeTrial,
                price = price?.renewPrice,
                periodicity = price?.renewPeriod
            )
        }
        else -> null
    }
}

// Formats the amount in the price's currency using the default locale
private fun Price.formattedPrice(): String {
    val currency = Currency.getInstance(currency)
    // The locale sets the separators and the symbol position, while the currency sets the symbol,
    // so one amount can read differently on different devices.
    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
    format.currency = currency
    return format.format(price)
}

private fun Long.formattedExpirationDate(offerCardResourceProvider: PremiumDialogStrings): String {
    // DateFormat treats the Long as milliseconds since the epoch. The SHORT style follows the
    // default locale.
    // The strings give no end-date sentence: the card shows the date itself.
    return DateFormat.getDateInstance(DateFormat.SHORT).format(this)
}

// An ISO 8601 period ("P1M") in words, through the period texts; null when it can't be read.
private fun String.formattedPeriod(resourceProvider: OfferLabelProvider): String? =
    FormatPeriodUseCase().apply(FormatPeriodUseCase.Param(this, resourceProvider))
