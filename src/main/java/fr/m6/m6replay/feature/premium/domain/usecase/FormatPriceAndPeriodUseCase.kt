/*
 * Formats an offer's price with the device's default locale and the offer's own currency. It then
 * appends the period label from FormatPeriodUseCase, built with the SimplePeriod-qualified label
 * provider, whenever a label can be produced.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import util.function.Transformer
import fr.m6.m6replay.feature.premium.domain.offer.model.Price
import fr.m6.m6replay.feature.premium.presentation.offer.SimplePeriod
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import app.premium.offer.OfferLabelProvider as PeriodResourceProvider
import android.text.TextUtils

/**
 * Returns label (i.e. 1 day) with the price (i.e. $2.99)
 */
class FormatPriceAndPeriodUseCase
@Inject constructor(
    val formatPeriodUseCase: FormatPeriodUseCase,
    @SimplePeriod val periodResourceProvider: PeriodResourceProvider
) : Transformer<Price, String> {
    override fun apply(price: Price): String {
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217,
        // and nothing here catches it. The locale sets the number layout and the currency sets the
        // symbol.
        val formattedPrice = Currency.getInstance(price.currency).run {
            with(
                NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                    currency = this@run
                }
            ) {
                format(price.price)
            }
        }
        // A null, empty or unparsable period leaves formattedPeriod null.
        val formattedPeriod = price.period?.let {
            formatPeriodUseCase.apply(
                FormatPeriodUseCase.Param(
                    it,
                    periodResourceProvider
                )
            )
        }
       // The two parts are joined with no separator, so any spacing must come from the label.
       // Without a label, the price alone is returned, for example "$2.99" for 2.99 USD under a US
       // locale.
       return formattedPeriod?.let {
           TextUtils.concat(formattedPrice, it).toString()
       } ?: run {
           formattedPrice
       }
    }
}
