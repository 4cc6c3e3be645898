package search.results

/**
 * Four independent int-to-label lookups, so each can word its count differently.
 */
interface LabelProvider {
    fun lookupFirstLabel(i: Int): String
    fun lookupSecondLabel(i: Int): String
    fun lookupThirdLabel(i: Int): String
    fun lookupFourthLabel(i: Int): String
}
