/*
 * Supplies the search screen's count headings from Android plural resources, with one resource per
 * kind of result: long clips, short clips, playlists and programs.
 */
package fr.m6.m6replay.feature.search.viewmodel

import android.content.Context

import hu.welnovik.android.rtlmost.R

class AndroidSearchResourceManager(private val context: Context) : SearchResourceManager {

    override fun getSearchLongMediaTitle(nb: Int): String {
        // The count is passed twice: once to pick the locale's plural form and once as the format
        // argument that puts the number into the text.
        return context.resources.getQuantityString(
            R.plurals.search_longClipsAmount_title,
            nb,
            nb
        )
    }

    override fun getSearchShortMediaTitle(nb: Int): String {
        return context.resources.getQuantityString(
            R.plurals.search_shortClipsAmount_title,
            nb,
            nb
        )
    }

    override fun getSearchPlaylistTitle(nb: Int): String {
        return context.resources.getQuantityString(
            R.plurals.search_playlistAmount_title,
            nb,
            nb
        )
    }

    override fun getSearchProgramTitle(nb: Int): String {
        return context.resources.getQuantityString(
            R.plurals.search_programsAmount_title,
            nb,
            nb
        )
    }

}
