package app.tracking2

import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Item

import fr.m6.m6replay.feature.search.model.RecentSearch
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program

/**
 * Search, media and program callbacks share this interface. The first twelve have no default body,
 * so implementers must handle them; the ones after onSearchClosed default to doing nothing.
 */
interface ContentActionListener {
    fun onRecentSearchSelected(selectedSearch: RecentSearch)
    fun onSearchCleared()
    fun onSearchOpened()
    fun onItemAction(item: Item, action: Action)
    fun onMediaSelected(media: Media)
    fun onRecentSearchRemoved(selectedSearch: RecentSearch)
    fun onSearchSubmitted(search: String)
    fun onProgramSelected(program: Program)
    /**
     * action is a plain String paired with the program; onMediaResult takes the same pair for
     * media.
     */
    fun onProgramResult(action: String, program: Program)
    fun onMediaOpened(media: Media)
    fun onMediaResult(action: String, media: Media)
    fun onSearchClosed()
    fun onRecentSearchClicked(search: RecentSearch?) {}
    fun onMediaResultClicked(media: Media?) {}
    fun onMediaResultDisplayed(media: Media?) {}
    fun onSearchMediaSelected(query: String, media: Media?) {}
    fun onSearchQuery(query: String) {}
    fun onSearchProgramSelected(query: String, program: Program?) {}
    fun onRecentSearchesCleared() {}
    fun onProgramResultClicked(program: Program?) {}
}
