package app.tracking2

import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Item

import fr.m6.m6replay.feature.search.model.RecentSearch
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program

/**
 * Search, media and program callbacks share this interface. None has a default body, so
 * implementers must handle all twelve.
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
}
