/*
 * Callback that receives the Media item a user clicked in a search list.
 */
package app.search.ui

import fr.m6.m6replay.model.replay.Media

interface MediaClickListener {
    fun onMediaClick(media: Media)
}
