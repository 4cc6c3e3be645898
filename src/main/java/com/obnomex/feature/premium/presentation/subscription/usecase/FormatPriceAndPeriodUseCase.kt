/*
 * Formats a Price as a currency amount in the device locale, then appends the period label from
 * FormatPeriodUseCase, using the SimplePeriod resource provider.
 */
package com.obnomex.feature.premium.presentation.subscription.usecase

import app.premium.offer.OfferLabelProvider as PeriodResourceProvider
import com.obnomex.feature.premium.domain.offer.model.Price
import fr.m6.m6replay.feature.premium.presentation.offer.SimplePeriod
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

class FormatPriceAndPeriodUseCase @Inject constructor(
    private val formatPeriod: FormatPeriodUseCase,
    @SimplePeriod private val periodResourceProvider: PeriodResourceProvider
) {

    /**
     * Formats a [Price] and its period to a localized readable string.
     */
    fun format(price: Price): String {
        // An unknown currency code makes Currency.getInstance throw, and nothing here catches it.
        val currency = Currency.getInstance(price.currency)
        val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply { setCurrency(currency) }
        val priceString = formatter.format(price.price)
        val periodString = price.period?.let { formatPeriod.formatPeriod(it, periodResourceProvider) }
        // A missing or unparsable period adds nothing, leaving only the price; otherwise the label
        // is joined to the price with no separator.
        return priceString + periodString?.let {
            it
        }.orEmpty()
    }
}
