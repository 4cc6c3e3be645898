package fr.m6.m6replay.feature.register.validation

import fr.m6.m6replay.feature.register.model.validation.ValidationRule

/**
 * The rules a password must follow (DefaultPasswordValidator).
 */
interface PasswordValidator {
    val rules: List<ValidationRule>

    /** True when the password meets every rule. */
    fun isValid(password: String): Boolean = rules.all { it.validate(password) }
}
