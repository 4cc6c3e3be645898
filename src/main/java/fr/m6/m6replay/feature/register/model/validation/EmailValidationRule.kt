/*
 * Accepts input only when it is non-empty and matches Android's built-in email address pattern.
 */
package fr.m6.m6replay.feature.register.model.validation

import android.util.Patterns

class EmailValidationRule(override val label: String) : ValidationRule {

    override fun validate(input: String): Boolean {
        return input.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(input).matches()
    }
}
