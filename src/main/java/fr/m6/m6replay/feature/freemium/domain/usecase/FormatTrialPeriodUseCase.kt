/*
 * Turns a period string into trial-period text, choosing days first, then months, then years. It
 * returns null if parsing throws IllegalArgumentException or all of those fields are zero.
 */
package fr.m6.m6replay.feature.freemium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.TrialPeriodResourceManager
import app.media.Period

/**
 * Returns the [Period] in a UI compatible String
 */
class FormatTrialPeriodUseCase(private val resourceManager: TrialPeriodResourceManager) : UseCase<String, String?> {
    override fun execute(param: String): String? = try {
        Period.parse(param).let {
            when {
                // Weeks become days, so P2W1D gives trialPeriodDays(15), and months or years are
                // then ignored.
                it.days > 0 || it.weeks > 0 -> resourceManager.trialPeriodDays((7 * it.weeks) + it.days)
                // P2Y3M gives trialPeriodMonths(27); P2Y alone falls through to
                // trialPeriodYears(2).
                it.months > 0 -> resourceManager.trialPeriodMonths((12 * it.years) + it.months)
                it.years > 0 -> resourceManager.trialPeriodYears(it.years)
                else -> null
            }
        }
    } catch (ex: IllegalArgumentException) {
        null
    }
}
