/*
 * Lists the search filter choices, each paired with the string resource id used as its displayed
 * label.
 */
package fr.m6.m6replay.feature.search.model

import androidx.annotation.StringRes
import hu.welnovik.android.rtlmost.R

enum class SearchFilter(@StringRes val label: Int) {
    ALL(R.string.search_allFilter_title),
    PROGRAMS(R.string.search_programsFilter_title),
    LONG_CLIPS(R.string.search_longClipsFilter_title),
    SHORT_CLIPS(R.string.search_shortClipsFilter_title),
    PLAYLISTS(R.string.search_playlistsFilter_title)
}
