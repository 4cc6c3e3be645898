/*
 * Turns result counts into localized plural titles for four kinds of search results, reading
 * plural resources through the injected Context. The getters keep no state.
 */
package com.obnomex.feature.search.presentation

import android.content.Context
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import search.results.LabelProvider

class DefaultSearchResourceManager @Inject constructor(private val context: Context) : LabelProvider {
    override fun getShortClipsAmountTitle(count: Int): String {
        // count does two jobs: it picks the plural form under the locale's rules, and it fills the
        // format argument. So 3 yields the form for 3, showing 3.
        return context.resources.getQuantityString(R.plurals.search_shortClipsAmount_title, count, count)
    }

    override fun getProgramsAmountTitle(count: Int): String {
        return context.resources.getQuantityString(R.plurals.search_programsAmount_title, count, count)
    }

    override fun getLongClipsAmountTitle(count: Int): String {
        return context.resources.getQuantityString(R.plurals.search_longClipsAmount_title, count, count)
    }

    override fun getPlaylistAmountTitle(count: Int): String {
        return context.resources.getQuantityString(R.plurals.search_playlistAmount_title, count, count)
    }
}
