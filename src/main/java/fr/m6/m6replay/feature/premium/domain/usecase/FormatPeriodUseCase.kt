package fr.m6.m6replay.feature.premium.domain.usecase

import util.function.Transformer
import javax.inject.Inject
import app.premium.offer.OfferLabelProvider as PeriodResourceProvider
import app.media.Period

/**
 * Returns the label of the period, checked in this order:
 * - days (weeks counted as 7 days each)
 * - weeks
 * - months (years counted as 12 months each)
 * - years
 * Returns null if the period is empty or cannot be parsed.
 */
class FormatPeriodUseCase
@Inject constructor() : Transformer<FormatPeriodUseCase.Param, String?> {
    override fun apply(param: Param): String? {
        try {
            val period = Period.parse(param.period)
            // Weeks are folded into days only when days > 0. For example, 3 days and 1 week gives
            // 10. A weeks-only period takes the next branch.
            if (period.days > 0) {
                return param.resourceProvider.getOfferTitle(period.days + period.weeks * 7)
            } else if (period.weeks > 0) {
                return param.resourceProvider.getOfferSubtitle(period.weeks)
            } else if (period.months > 0) {
                // Years are folded into months only when months > 0. For example, 2 months and 1
                // year gives 14. A years-only period uses the years branch.
                return param.resourceProvider.getOfferDescription(period.months + period.years * 12)
            } else if (period.years > 0) {
                return param.resourceProvider.getOfferPrice(period.years)
            } else {
                return null
            }
        } catch (e: IllegalArgumentException) {
            return null
        }
    }

    data class Param(val period: String, val resourceProvider: PeriodResourceProvider)
}
