package fr.m6.m6replay.feature.register.validation

import fr.m6.m6replay.feature.register.model.validation.ValidationRule

/**
 * The rules a password must follow (DefaultPasswordValidator).
 */
interface PasswordValidator {
    val rules: List<ValidationRule>
}
