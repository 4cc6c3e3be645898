package app.tracking2

import com.obnomex.component.layout.model.Bag

import fr.m6.m6replay.media.player.MediaPlayerError

/**
 * Every callback takes entityTag and category. Open, close and retry add a Bag (load, release and
 * the three-argument ready a nullable one), and only the error and warning callbacks carry a
 * MediaPlayerError. The callbacks after onPlayerErrorDisplayed default to doing nothing.
 */
interface PlayerErrorListener {
    fun onPlayerReady(entityTag: String, category: String)
    fun onPlayerOpened(entityTag: String, category: String, action: Bag)
    fun onPlayerError(entityTag: String, category: String, playerError: MediaPlayerError)
    fun onPlayerClosed(entityTag: String, category: String, action: Bag)
    fun onPlayerRetried(entityTag: String, category: String, action: Bag)
    fun onPlayerErrorDisplayed(entityTag: String, category: String, playerError: MediaPlayerError, param: Boolean)
    fun onPlayerRequested(entityType: String, entityId: String) {}
    fun onPlayerLoaded(entityType: String, entityId: String, bag: Bag?) {}
    fun onPlayerReleased(entityType: String, entityId: String, bag: Bag?) {}
    fun onPlayerReady(entityType: String, entityId: String, bag: Bag?) {}
    fun onPlayerStart(entityType: String, entityId: String, bag: Bag?) {}
    fun onVideoItemUpdate(entityType: String, entityId: String, bag: Bag?) {}
    fun onPlayerError(entityType: String, entityId: String, error: MediaPlayerError, manuallyStarted: Boolean) {}
    fun onPlayerWarning(entityType: String, entityId: String, e: MediaPlayerError?) {}
}
