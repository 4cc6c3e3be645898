package app.dispatch

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.item.field.ValueField
import form.Form

/**
 * Builds the login form. fields go to the social login destinations and are merged into the form;
 * email, when known, is shown in the email input.
 */
interface LoginFormFactory {
    @Throws(FormDslErrorException::class)
    fun createLoginForm(fields: List<ValueField<*>>, email: String?): Form
}
