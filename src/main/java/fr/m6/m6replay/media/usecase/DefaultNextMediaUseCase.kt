/*
 * Gives no next media for any id: the returned Single always fails with a NoSuchElementException
 * carrying the media id, on the io scheduler.
 */
package fr.m6.m6replay.media.usecase

import app.live.items.LiveItemsObserver
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DefaultNextMediaUseCase @Inject constructor() : LiveItemsObserver {
    override fun getNextMedia(mediaId: String): Single<String> {
        return Single.fromCallable<String> {
            throw NoSuchElementException(mediaId)
        }
            .subscribeOn(Schedulers.io())
    }
}
