/*
 * Supplies one email rule whose failure label is the email-not-valid text, read from the string
 * provider at construction.
 */
package fr.m6.m6replay.feature.register.validation

import fr.m6.m6replay.feature.register.model.validation.EmailValidationRule
import fr.m6.m6replay.feature.register.model.validation.ValidationRule

class DefaultEmailValidator(stringProvider: RegisterStringProvider) : EmailValidator {
    override val rules: List<ValidationRule> = listOf(EmailValidationRule(stringProvider.getEmailNotValidString()))
}
