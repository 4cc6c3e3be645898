/*
 * Parses a period string and formats it as days, months or years through the resource manager. It
 * returns null when parsing throws IllegalArgumentException or every checked field is zero.
 */
package fr.m6.m6replay.feature.freemium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PeriodResourceManager
import app.media.Period

/**
 * Returns the [Period] in a UI compatible String
 */
class FormatSubscriptionPeriodUseCase(private val resourceManager: PeriodResourceManager) : UseCase<String, String?> {
    override fun execute(param: String): String? = try {
        Period.parse(param).let {
            when {
                // Days take priority, so P1W2D gives days(9) and any months or years are dropped.
                it.days > 0 || it.weeks > 0 -> resourceManager.days((7 * it.weeks) + it.days)
                // Years fold into months here, so P1Y2M gives months(14), while P1Y alone reaches
                // the years branch.
                it.months > 0 -> resourceManager.months((12 * it.years) + it.months)
                it.years > 0 -> resourceManager.years(it.years)
                else -> null
            }
        }
    } catch (ex: IllegalArgumentException) {
        null
    }
}
