package rules

import java.util.Calendar
import validation.ValidationRule

/**
 * A date that must not lie before 1 January 1900, the first year a date field offers. [now] gives
 * the calendar (time zone and locale) the bound is set in.
 */
class NotBeforeRule(
    override val message: String,
    private val now: () -> Calendar,
) : ValidationRule<Calendar> {

    override fun isViolated(value: Calendar): Boolean {
        val earliest = now().apply {
            clear()
            set(EARLIEST_YEAR, Calendar.JANUARY, 1)
        }
        return value.before(earliest)
    }

    private companion object {
        const val EARLIEST_YEAR = 1900
    }
}
