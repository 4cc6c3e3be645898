/*
 * Media item for playback running on a Cast device. Its initialize shows the artwork of the media
 * currently loaded on the cast session, and its loadMedia hands the queue a consent ad presenter.
 * Instances are rebuilt from a Parcel through CREATOR.
 */
package fr.m6.m6replay.media.item

import android.os.Parcel
import android.os.Parcelable

import app.playback.MediaPlayerController

import com.google.android.gms.cast.framework.media.ImageHints

import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.queue.PlaybackQueue
import fr.m6.m6replay.media.queue.Queue
import fr.m6.m6replay.model.Service

import app.media.ScreenUtils

import ad.playback.ConsentAdPresenter

import attribution.util.ThemeUtils

class CastMediaItem : AbstractMediaItem {

    constructor() : super()

    /**
     * Restores state through the parent class's parcel constructor; CREATOR relies on it.
     */
    constructor(parcel: Parcel) : super(parcel)

    override fun describeContents(): Int {
        return 0
    }

    override fun initialize(controller: MediaPlayerController) {
        super.initialize(controller)

        controller as MediaFragment

        val size = ScreenUtils.getSize(controller.activity)
        // Width gets the longer screen side and height the shorter, whatever the orientation: a
        // 1080 by 1920 screen gives 1920 and 1080.
        val imageHints = ImageHints(4, Math.max(size.x, size.y), Math.min(size.x, size.y))
        val castContext = ThemeUtils.getCastContext(controller.activity)
        // Any null along the chain yields a null image URL; the default service's bundle path is
        // passed either way.
        controller.loadCastImage(castContext?.sessionManager?.currentCastSession?.remoteMediaClient?.mediaInfo?.metadata?.let {
            castContext?.castOptions?.castMediaOptions?.imagePicker?.onPickImage(it, imageHints)
        }?.url?.toString(), Service.getBundlePath(Service.defaultService))
    }

    override fun loadMedia(controller: MediaPlayerController, queue: Queue) {
        queue as PlaybackQueue

        queue.currentItem = ConsentAdPresenter()
    }

    companion object {
        @JvmField
        val CREATOR = CastMediaItemCreator()
    }

    class CastMediaItemCreator : Parcelable.Creator<CastMediaItem> {
        override fun createFromParcel(parcel: Parcel): CastMediaItem {
            return CastMediaItem(parcel)
        }

        override fun newArray(size: Int): Array<CastMediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
