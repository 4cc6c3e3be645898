/*
 * Gives access to four kinds of search section, and each getter may return null.
 */
package app.search.ui

import sections.SearchSection

interface SearchSections {
    fun getMediaSection(): SearchSection?
    fun getProgramSection(): SearchSection?
    fun getPersonSection(): SearchSection?
    fun getChannelSection(): SearchSection?
}
