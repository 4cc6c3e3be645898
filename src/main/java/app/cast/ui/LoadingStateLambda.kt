/*
 * Marks the owning binding as loading the given video id once the media request is subscribed.
 */
package app.cast.ui

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class LoadingStateLambda(private val owner: ShareButtonBinding,
                         private val videoId: String) : Consumer<Disposable> {
    override fun accept(d: Disposable?) {
        owner.update(LoadingMedia(videoId))
    }

}
