/*
 * Tests whether a trimmed string fully matches a pattern. The pattern is compiled lazily on first
 * use, and an invalid pattern makes each call return false.
 */
package text.regex

import util.function.Transformer
import java.util.regex.PatternSyntaxException

class RegexMatcher(regex: String): Transformer<String, Boolean> {
    private val pattern = lazy {
        Regex(regex)
    }

    override fun apply(input: String): Boolean {
        return try {
            pattern.value.matches(input.trim())
        } catch (e: PatternSyntaxException) {
            false
        }
    }
}
