/*
 * Declares abstract search callbacks for query changes, a reset and shown results.
 */
package app.tracking2

interface SearchStateListener {
    fun onSearchQueryChanged(action: String)
    fun onSearchReset()
    fun onSearchResultsShown(action: String)
}
