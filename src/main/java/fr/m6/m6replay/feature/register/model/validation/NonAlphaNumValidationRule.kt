/*
 * Passes input that holds at least minCount characters that are neither letters nor whitespace.
 */
package fr.m6.m6replay.feature.register.model.validation

class NonAlphaNumValidationRule(
    override val label: String,
    val minCount: Int = 1
) : ValidationRule {

    override fun validate(input: String): Boolean {
        var nonAlphaNumCount = 0
        for (i in input.indices) {
            val char = input[i]
            // Every character that is neither a letter nor whitespace is counted
            val nonAlphaNum = !(Character.isLetter(char) || char.isWhitespace())
            if (nonAlphaNum) {
                nonAlphaNumCount++
            }
        }
        // Digits and symbols both count: "ab 1!" gives a count of 2, so it passes for any minCount
        // up to 2.
        return nonAlphaNumCount >= minCount
    }
}
