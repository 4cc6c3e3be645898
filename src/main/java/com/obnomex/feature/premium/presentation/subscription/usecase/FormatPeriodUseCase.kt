/*
 * Turns a period string, parsed by PeriodParser, into one label from the resource provider. It
 * picks the smallest nonzero unit and folds the larger unit of the same family into it.
 */
package com.obnomex.feature.premium.presentation.subscription.usecase

import app.premium.offer.OfferLabelProvider as PeriodResourceProvider
import javax.inject.Inject
import app.media.Period
import period.PeriodParser

class FormatPeriodUseCase @Inject constructor() {
    /**
     * Formats a [Period] string to a localized readable string. Returns `null` if it is not parsable.
     */
    fun formatPeriod(
        period: String,
        resourceProvider: PeriodResourceProvider
    ): String? {
        return try {
            val parsedPeriod = PeriodParser.parse(period)
            val days = parsedPeriod.days
            val weeks = parsedPeriod.weeks
            when {
                // Weeks fold into days when days are set, so 1 week and 3 days gives day(10).
                days > 0 -> resourceProvider.day(weeks * 7 + days)
                weeks > 0 -> resourceProvider.week(weeks)
                else -> {
                    val months = parsedPeriod.months
                    val years = parsedPeriod.years
                    when {
                        // Years fold into months the same way, so 1 year and 6 months gives
                        // month(18); a period with all four fields zero gives null.
                        months > 0 -> resourceProvider.month(years * 12 + months)
                        years > 0 -> resourceProvider.year(years)
                        else -> null
                    }
                }
            }
        } catch (parseException: IllegalArgumentException) {
            null
        }
    }
}
