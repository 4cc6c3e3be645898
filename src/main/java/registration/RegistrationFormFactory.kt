package registration

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.item.field.ValueField
import form.Form

/**
 * Builds the registration form. additionalFields are shown in the first step; email, when known,
 * is the initial value of the email input.
 */
interface RegistrationFormFactory {
    @Throws(FormDslErrorException::class)
    fun createRegistrationForm(additionalFields: List<ValueField<*>>, email: String?): Form
}
