/*
 * Pairs an optional text with its failing rules, and is valid only when none failed.
 */
package fr.m6.m6replay.feature.register.model.validation

data class ValidationResult(
    val text: String?,
    val failingRules: List<ValidationRule>

) {
    val isValid: Boolean
        get() = failingRules.isEmpty()
}
