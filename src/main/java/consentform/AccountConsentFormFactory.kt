/*
 * Declares the factory that turns form item builders into the account consent form.
 */
package consentform

import form.Form
import form.dsl.FormItemBuilder

/**
 * Implemented by DefaultMobileAccountConsentFormFactory.
 */
interface AccountConsentFormFactory {
    fun createForm(items: List<FormItemBuilder>): Form
}
