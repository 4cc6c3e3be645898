/*
 * Maps a count to localized trial-period labels: each OfferLabelProvider method looks up one
 * plural resource (trial days, weeks, years or months) through the injected Context and formats it
 * with that count.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.content.Context
import app.premium.offer.OfferLabelProvider
import app.res3.PluralResources
import javax.inject.Inject

class AndroidPackInformationTrialPeriodResourceProvider @Inject constructor(
    private val context: Context
) : OfferLabelProvider {

    override fun getOfferTitle(quantity: Int): String {
        // The quantity is passed twice, first to pick the locale's plural form and then as the
        // format argument, so 3 yields the plural form filled with 3.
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
