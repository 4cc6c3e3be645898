package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import validation.Validator

/**
 * A validator is required; title and required pass through unchanged, and placeholder becomes
 * the field's starting value.
 */
class EmailInputFieldBuilder : FieldBuilder() {
    var placeholder: String? = null
    var validator: Validator<String>? = null

    override fun build(): FormItem {
        if (validator == null) {
            throw FormDslErrorException(
                EmailInputFieldBuilder::class.java.simpleName,
                "A validator is required to build this FormItem"
            )
        }

        // Inside apply, the qualified this picks the builder's validator over the field's own
        // property.
        // The placeholder is the field's starting value (an e-mail already known, e.g. the one
        // typed on the previous screen).
        return EmailInputField(
            title = title,
            mandatory = required,
            value = placeholder
        ).apply { validator = this@EmailInputFieldBuilder.validator!! }
    }
}
