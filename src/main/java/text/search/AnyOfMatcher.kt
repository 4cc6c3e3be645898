package text.search

/** Finds the first occurrence of any of the given delimiters at or after the start index; returns its index and length. */
internal class AnyOfMatcher(private val delimiters: List<String>, private val ignoreCase: Boolean) :
    (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(input: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // A single case-sensitive delimiter takes the indexOf fast path instead of scanning every
        // position.
        if (!ignoreCase && delimiters.size == 1) {
            val delimiter = delimiters.single()
            val index = input.indexOf(delimiter, startIndex)
            if (index < 0) return null
            return index to delimiter.length
        } else {
            // The range includes input.length, so an empty delimiter still matches at the end. A
            // negative start is scanned from 0.
            for (index in startIndex.coerceAtLeast(0)..input.length) {
                // When several delimiters match at one index, the earlier one in the list wins.
                // For example, "a" listed before "ab" gives length 1.
                val matched = delimiters.firstOrNull { delimiter ->
                    delimiter.regionMatches(0, input, index, delimiter.length, ignoreCase)
                }
                if (matched != null) return index to matched.length
            }
            return null
        }
    }
}
