/*
 * Builds a PasswordInputField and attaches the validator as set, possibly null; this builder
 * performs no checks of its own.
 */
package form.dsl

import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import validation.Validator

class PasswordInputFieldBuilder : FieldBuilder() {
    var validator: Validator<String>? = null

    override fun build(): FormItem {
        return PasswordInputField(
            title = title,
            mandatory = required,
            errorMessage = null
        ).apply {
            validator = this@PasswordInputFieldBuilder.validator
        }
    }
}
