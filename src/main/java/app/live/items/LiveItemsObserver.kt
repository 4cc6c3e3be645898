package app.live.items

import io.reactivex.Single

/**
 * Finds the media to play after the given one. As a fun interface, a lambda can be used wherever
 * it is expected.
 */
fun interface LiveItemsObserver {
    fun getNextMedia(mediaId: String): Single<String>
}
