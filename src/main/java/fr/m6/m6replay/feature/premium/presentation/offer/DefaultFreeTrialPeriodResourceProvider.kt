/*
 * Supplies the PremiumOffersTexts labels from trial-period plural resources: each method formats
 * one resource (trial days, weeks, years or months) with the given count through the injected
 * Context.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.content.Context
import app.premium.offer.PremiumOffersTexts
import app.res3.PluralResources
import javax.inject.Inject

class DefaultFreeTrialPeriodResourceProvider @Inject constructor(
    private val context: Context
) : PremiumOffersTexts {

    override fun getOfferTitle(quantity: Int): String {
        // The count both picks the locale's plural form and fills the number placeholder, so 1 and
        // 7 can select different forms; zero or negative values are passed on unchecked.
        return context.resources.getQuantityString(
            PluralResources.premium_trialDayAmount_text,
            quantity,
            quantity
        )
    }

    override fun getOfferSubtitle(quantity: Int): String {
        return context.resources.getQuantityString(
            PluralResources.premium_trialWeekAmount_text,
            quantity,
            quantity
        )
    }

    override fun getOfferPrice(quantity: Int): String {
        return context.resources.getQuantityString(
            PluralResources.premium_trialYearAmount_text,
            quantity,
            quantity
        )
    }

    override fun getOfferDescription(quantity: Int): String {
        return context.resources.getQuantityString(
            PluralResources.premium_trialMonthAmount_text,
            quantity,
            quantity
        )
    }
}
