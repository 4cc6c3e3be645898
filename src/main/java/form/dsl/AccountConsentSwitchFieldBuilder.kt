/*
 * Turns DSL settings into an AccountConsentSwitchField, rejecting an empty title and then a
 * missing consentType with a FormDslErrorException that names this builder.
 */
package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.consent.AccountConsentSwitchField

class AccountConsentSwitchFieldBuilder internal constructor() : ConsentFieldBuilder() {
    /**
     * Tri-state: null leaves the field's value null while its defaultValue falls back to false,
     * and true gives both defaultValue and value true.
     */
    var checked: Boolean? = null
    var description: String? = null
    var linkLabel: String? = null

    override fun build(): FormItem {
        if (title.isEmpty()) {
            throw FormDslErrorException(
                AccountConsentSwitchFieldBuilder::class.java.simpleName,
                "A title is required to build this FormItem"
            )
        }
        // The title check runs first, so when both title and consentType are missing, the title
        // error is the one thrown.
        val consentTypeField = consentType
            ?: throw FormDslErrorException(
                AccountConsentSwitchFieldBuilder::class.java.simpleName,
                "A consentType is required to build this FormItem"
            )
        // An unset checked state starts the switch off, with no value chosen yet; the description
        // is the text shown once consent is given.
        return AccountConsentSwitchField(
            title = title,
            mandatory = required,
            errorMessage = null,
            defaultValue = checked ?: false,
            consentType = consentTypeField,
            value = checked,
            givenConsentDescription = description,
            refusedConsentDescription = null
        )
    }
}
