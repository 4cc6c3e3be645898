package rules

import java.util.Calendar
import validation.ValidationRule

/**
 * A date that must not lie after today (a date of birth can't be in the future). [now] gives the
 * current date, read at each check.
 */
class NotAfterRule(
    override val message: String,
    private val now: () -> Calendar,
) : ValidationRule<Calendar> {

    override fun isViolated(value: Calendar): Boolean = value.after(now())
}
