package rules

import java.util.Calendar
import validation.ValidationRule

/**
 * A date of birth that must be at least [minimumAge] years before today ([now], read at each
 * check).
 */
class RangeRule(
    override val message: String,
    private val minimumAge: Int,
    private val now: () -> Calendar,
) : ValidationRule<Calendar> {

    override fun isViolated(value: Calendar): Boolean {
        val latestBirthDate = now().apply { add(Calendar.YEAR, -minimumAge) }
        return value.after(latestBirthDate)
    }
}
