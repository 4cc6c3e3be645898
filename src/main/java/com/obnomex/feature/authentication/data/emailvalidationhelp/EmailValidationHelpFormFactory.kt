package com.obnomex.feature.authentication.data.emailvalidationhelp

import form.Form

/**
 * Implemented by DefaultEmailValidationHelpFormFactory: the help form of the e-mail validation.
 */
interface EmailValidationHelpFormFactory {
    fun create(): Form
}
