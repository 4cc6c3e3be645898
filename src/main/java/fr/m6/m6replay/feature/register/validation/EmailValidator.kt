package fr.m6.m6replay.feature.register.validation

import fr.m6.m6replay.feature.register.model.validation.ValidationRule

/**
 * The rules an e-mail address must follow (DefaultEmailValidator).
 */
interface EmailValidator {
    val rules: List<ValidationRule>
}
