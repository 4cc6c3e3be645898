/*
 * Passes input that holds at least minCount uppercase characters, counting each character in turn.
 */
package fr.m6.m6replay.feature.register.model.validation

class UpperCaseValidationRule(
    override val label: String,
    val minCount: Int = 1
) : ValidationRule {

    override fun validate(input: String): Boolean {
        var upperCount = 0
        for (i in input.indices) {
            if (Character.isUpperCase(input[i])) {
                upperCount++
            }
        }
        // With the default minCount of 1, "abc" fails and "aBc" passes; a minCount of 0 accepts
        // any string, even an empty one.
        return upperCount >= minCount
    }
}
