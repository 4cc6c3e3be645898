/*
 * Passes input that holds at least minCount lowercase characters, counting each character in turn.
 */
package fr.m6.m6replay.feature.register.model.validation

class LowerCaseValidationRule(
    override val label: String,
    val minCount: Int = 1
) : ValidationRule {

    override fun validate(input: String): Boolean {
        var lowerCount = 0
        for (i in input.indices) {
            if (Character.isLowerCase(input[i])) {
                lowerCount++
            }
        }
        // With the default minCount of 1, "ABC" fails and "aBC" passes; a minCount of 0 accepts
        // any string, even an empty one.
        return lowerCount >= minCount
    }
}
