package fieldfilters

import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import com.obnomex.feature.form.domain.model.item.field.ValueField

/** The form's email inputs, in their order. */
fun List<ValueField<*>>.emailFields(): List<EmailInputField> = filterIsInstance<EmailInputField>()

/** The form's password inputs, in their order. */
fun List<ValueField<*>>.passwordFields(): List<PasswordInputField> = filterIsInstance<PasswordInputField>()
