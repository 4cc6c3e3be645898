/*
 * Passes a string when it holds at least minCount characters that are neither letters nor
 * whitespace, such as digits or symbols.
 */
package fr.m6.m6replay.feature.register.validation.model

import fr.m6.m6replay.feature.register.model.validation.ValidationRule

class NonAlphaNumValidationRule(
        override val label: String,
        private val minCount: Int = 1
) : ValidationRule {

    override fun validate(field: String): Boolean {
        var count = 0

        for (i in 0 until field.length) {
            val currentChar = field[i]
            // For "ab 1!", count ends at 2.
            val isAlphaNum = currentChar.isLetter() || currentChar.isWhitespace()
            if (!isAlphaNum) {
                count++
            }
        }
        return count >= minCount
    }
}
