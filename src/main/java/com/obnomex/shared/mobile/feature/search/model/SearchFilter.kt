/*
 * Lists the search filter choices, each tied to the string resource id used as its label;
 * declaration order sets the ordinals and the order of values().
 */
package com.obnomex.shared.mobile.feature.search.model

import androidx.annotation.StringRes
import hu.welnovik.android.rtlmost.R.string as Strings

enum class SearchFilter(@StringRes val label: Int) {
    ALL(Strings.search_allFilter_title),
    PROGRAMS(Strings.search_programsFilter_title),
    LONG_CLIPS(Strings.search_longClipsFilter_title),
    PODCASTS(Strings.search_podcastsFilter_title),
    AUDIOBOOKS(Strings.search_audiobooksFilter_title),
    SHORT_CLIPS(Strings.search_shortClipsFilter_title),
    PLAYLISTS(Strings.search_playlistsFilter_title)
}
