/*
 * Plays the content stored under a content id. initialize shows the fragment's loading state and
 * injects this item from the fragment's scope. loadMedia waits for the player content and queues a
 * drawable item for each rating advisory lock. It then sets the content's own queue item, or adds
 * LocalNoContentError when nothing comes back. Only the content id is parceled.
 */
package fr.m6.m6replay.media.item

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import ad.playback.DrawableQueueItem
import app.content3.ContentLock
import app.playback.MediaPlayerController
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import fr.m6.m6replay.feature.offline.download.GetPlayerContentUseCase
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.queue.PlaybackQueue
import fr.m6.m6replay.media.queue.Queue
import fr.m6.m6replay.media.queue.item.LocalQueueItem
import iconutils.toLayoutIcon
import io.reactivex.schedulers.Schedulers
import toothpick.Toothpick
import toothpick.ktp.delegate.inject

class LocalMediaItem(val contentId: String) : AbstractMediaItem() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentId)
    }

    // region Injected services

    private val getPlayerContentUseCase: GetPlayerContentUseCase by inject()

    private val localQueueItem: LocalQueueItem.Factory by inject()

    // endregion

    override fun initialize(controller: MediaPlayerController) {
        super.initialize(controller)

        // The controller must be a MediaFragment, or this cast throws ClassCastException.
        val mediaFragment = controller as MediaFragment
        mediaFragment.showLoading()

        // The injected delegates above are filled from the fragment context's scope, so initialize
        // has to run before loadMedia uses them.
        Toothpick.inject(this, Toothpick.openScope(mediaFragment.context))
    }

    /**
     * The calling thread waits on blockingGet until the use case finishes on the io scheduler.
     * onErrorComplete turns a failure into an empty result, so errors reach the null branch.
     */
    override fun loadMedia(controller: MediaPlayerController, queue: Queue) {
        // Fetch the content-id details
        val playerContent = getPlayerContentUseCase.execute(contentId)
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .blockingGet()

        if (playerContent != null) {
            // Check rating advisory
            for (lock in playerContent.locks) {
                // Each rating advisory lock assigns its own drawable item, and the content item is
                // assigned only after all the locks.
                if (lock is ContentLock.RatingAdvisory) {
                    val icon = toLayoutIcon(lock.icon)
                    val advisoryDrawable: Drawable?
                    if (icon != null) {
                        val iconsHelper = (controller as MediaFragment).scope.getInstance(IconsHelper::class.java, null)
                        advisoryDrawable = iconsHelper.loadDrawable(controller.context, icon, ServiceIconType.WHITE)
                    } else {
                        advisoryDrawable = null
                    }

                    val advisoryItem = DrawableQueueItem(drawable = advisoryDrawable)
                    (queue as PlaybackQueue).currentItem = advisoryItem
                }
            }

            val queueItem = localQueueItem.create(playerContent)
            (queue as PlaybackQueue).currentItem = queueItem
        } else {
            // If no content is found for the id, or it cannot be read, an error is added and no
            // item is queued.
            addError(MediaPlayerError.PredefinedMediaError.LocalNoContentError, queue)
        }
    }

    class LocalMediaItemCreator : Parcelable.Creator<LocalMediaItem> {
        override fun createFromParcel(parcel: Parcel): LocalMediaItem {
            // A null string in the parcel makes !! throw instead of creating an item without an
            // id.
            val contentId = parcel.readString()!!
            return LocalMediaItem(contentId)
        }

        override fun newArray(size: Int): Array<LocalMediaItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocalMediaItem> = LocalMediaItemCreator()
    }
}
