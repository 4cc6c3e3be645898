/*
 * Checks a Calendar against three rules: NotBeforeRule and NotAfterRule, both tied to
 * localCalendarNow and the date error text, and RangeRule, which gets lengthRule and the age error
 * text. validate reports all three rules' results through ValidatorUtils.
 */
package validation

import i18n.LocalizedStrings
import java.util.Calendar
import rules.NotAfterRule
import rules.NotBeforeRule
import rules.RangeRule

class DefaultCalendarValidator(
    registerStringProvider: LocalizedStrings,
    localCalendarNow: () -> Calendar,
    lengthRule: Int,
) : CalendarValidator {

    override val rules: List<ValidationRule<Calendar>> = listOf(
        NotBeforeRule(registerStringProvider.getDateErrorString(), localCalendarNow),
        NotAfterRule(registerStringProvider.getDateErrorString(), localCalendarNow),
        RangeRule(
            registerStringProvider.getAgeErrorString(
                lengthRule
            ),
            lengthRule,
            localCalendarNow
        ),
    )

    override fun validate(value: Calendar) = Validator.ValidatorUtils.validate(this, value)
}
