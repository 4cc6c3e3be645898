/*
 * Pairs a text with the rules it failed; isValid holds only when none failed.
 */
package fr.m6.m6replay.feature.register.validation.model

import fr.m6.m6replay.feature.register.model.validation.ValidationRule

data class ValidationResult(
        val text: String,
        val failingRules: List<ValidationRule>
) {

    fun isValid(): Boolean {
        return failingRules.isEmpty()
    }

}
