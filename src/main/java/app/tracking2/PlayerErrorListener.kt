package app.tracking2

import com.obnomex.component.layout.model.Bag

import fr.m6.m6replay.media.player.MediaPlayerError

/**
 * Every callback takes entityTag and category. Open, close and retry add a Bag, and only the error
 * callbacks carry a MediaPlayerError.
 */
interface PlayerErrorListener {
    fun onPlayerReady(entityTag: String, category: String)
    fun onPlayerOpened(entityTag: String, category: String, action: Bag)
    fun onPlayerError(entityTag: String, category: String, playerError: MediaPlayerError)
    fun onPlayerClosed(entityTag: String, category: String, action: Bag)
    fun onPlayerRetried(entityTag: String, category: String, action: Bag)
    fun onPlayerErrorDisplayed(entityTag: String, category: String, playerError: MediaPlayerError, param: Boolean)
}
