/*
 * Declares analytics hooks for the search screen: opening it and its results, voice search, clicks
 * on suggested media and programs, clicks on results for a query, recent searches and layout
 * actions.
 */
package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker
import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.search.model.RecentSearch
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program

interface SearchTaggingPlan : TaggingPlanMarker {
    fun reportSearchPageOpen()
    fun reportSearchResultPageOpen()
    /**
     * This is the only hook here with an empty default body, so implementers may skip it. Every
     * other hook must be overridden.
     */
    fun reportSearch(query: String) {}
    fun reportSearchVoiceSearchClick()
    fun reportSearchTopDayMediaClick(topDayMedia: Media)
    fun reportSearchRecommendedMediaClick(recommendedMedia: Media)
    fun reportSearchMostWatchedProgramClick(mostWatchedProgram: Program)

    fun reportSearchResultClick(query: String)
    fun reportSearchProgramResultClick(query: String, programResult: Program)
    fun reportSearchMediaResultClick(query: String, mediaResult: Media)

    fun reportSearchRecentProgramClick(recentProgram: RecentSearch)
    fun reportSearchDeleteRecentProgramClick(recentProgram: RecentSearch)

    fun reportSearchActionClick(item: Item, action: Action)
}
