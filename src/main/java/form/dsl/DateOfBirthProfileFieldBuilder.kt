/*
 * Builds a DateOfBirthProfileField from the title and the required flag, then attaches the
 * Calendar validator. If the validator is unset, build throws FormDslErrorException before any
 * field is created.
 */
package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.profile.DateOfBirthProfileField
import validation.Validator
import java.util.Calendar

class DateOfBirthProfileFieldBuilder internal constructor() : ProfileFieldBuilder() {
    var validator: Validator<Calendar>? = null

    override fun build(): FormItem {
        if (validator == null) {
            throw FormDslErrorException(
                DateOfBirthProfileFieldBuilder::class.java.simpleName,
                "A validator is required to build this FormItem"
            )
        }

        return DateOfBirthProfileField(
            title = title,
            mandatory = required
        ).apply {
            // The qualified this reads the builder's validator rather than the field's own, and
            // the null check above lets the !! pass.
            validator = this@DateOfBirthProfileFieldBuilder.validator!!
        }
    }
}
