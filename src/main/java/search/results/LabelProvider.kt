/*
 * Supplies a title string for a given count in each of four search result categories.
 */
package search.results

interface LabelProvider {
    fun getShortClipsAmountTitle(count: Int): String
    fun getProgramsAmountTitle(count: Int): String
    fun getLongClipsAmountTitle(count: Int): String
    fun getPlaylistAmountTitle(count: Int): String
}
