/*
 * Describes a two-separator date pattern by the positions and lengths of its fields, with helpers
 * that insert, move or replace single characters.
 */
package app.date.input

import kotlin.math.max
import kotlin.math.min

internal class DatePattern(val pattern: String, val separator: Char) {

    /**
     * For dd/MM/yyyy and '/' the separators sit at 2 and 5, giving dayIndex 2, monthLength 5-2-1 =
     * 2 and yearLength 10-5-1 = 4.
     */
    val firstSeparatorIndex = pattern.indexOf(separator)
    val secondSeparatorIndex = pattern.indexOf(separator, startIndex = firstSeparatorIndex + 1)
    val dayIndex = firstSeparatorIndex
    val monthLength = secondSeparatorIndex - dayIndex - 1
    val yearLength = pattern.length - secondSeparatorIndex - 1
    val separators = "$separator$separator"

    /**
     * Inserts the parameter separator, not the field, before index: "12" at 2 gives "12/".
     */
    fun insertSeparator(value: String, separator: Char, index: Int): String {
        val result = StringBuilder(value.length + 1)
        if (index > 0) {
            result.append(value, 0, index)
        }
        result.append(separator)
        if (index < value.length) {
            result.append(value, index, value.length)
        }
        return result.toString()
    }

    /**
     * Removes the char at indexA and reinserts it before the char originally at indexB; e.g.
     * "abcd", 2, 0 gives "cabd".
     */
    fun swapChars(value: String, indexA: Int, indexB: Int): String {
        val charA = value[indexA]
        val start = min(indexA, indexB)
        val end = max(indexA, indexB)
        val result = StringBuilder(value.length)

        result.append(value, 0, start)
        if (start == indexB) {
            result.append(charA)
            result.append(value, start, end)
        } else {
            result.append(value, start + 1, end)
        }

        if (end == indexB) {
            result.append(charA)
            result.append(value, end, value.length)
        } else {
            result.append(value, end + 1, value.length)
        }

        return result.toString()
    }

    /**
     * Copy with one char replaced; index must be within value.
     */
    fun replaceCharAt(value: String, replacement: Char, index: Int): String {
        val result = StringBuilder(value.length)
        result.append(value)
        result[index] = replacement
        return result.toString()
    }

    companion object
}
