/*
 * Checks that the input length falls within a range, and by default accepts any length.
 */
package fr.m6.m6replay.feature.register.model.validation

class LengthValidationRule(
    override val label: String,
    val minLength: Int = 0,
    val maxLength: Int = Int.MAX_VALUE
) : ValidationRule {

    override fun validate(input: String): Boolean {
        val length = input.length
        // Both bounds are inclusive: with 8..20, a 20-character string passes and a 21-character
        // one fails.
        return length in minLength..maxLength
    }
}
