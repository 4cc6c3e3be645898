package searchresults

import fr.m6.m6replay.feature.search.SearchFragment
import fr.m6.m6replay.feature.search.model.SearchFilter

/** A click on a section's header selects that section's filter tab. */
class SearchFilterListener(private val fragment: SearchFragment) {
    fun onHeaderClick(filter: SearchFilter) = fragment.selectFilter(filter)
}
