/*
 * Drives a share button from the cast media. On connect or media change, it reads a video id from
 * the media's custom data and fetches that media on an IO thread, with results delivered on the
 * main thread. The lambdas move the status between loading, share info and empty, and the button
 * is enabled only while the status carries text.
 */
package app.cast.ui

import android.content.Intent
import android.view.View
import com.google.android.gms.cast.framework.CastSession
import fr.m6.m6replay.feature.replay.usecase.GetMediaFromIdUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.properties.ObservableProperty

/**
 * Lie les éléments d'une [View] pour le partage.
 */
class ShareButtonBinding(private val view: View,
                         private val getMediaFromIdUseCase: GetMediaFromIdUseCase) : CastUiController<ShareStatus>() {

    /**
     * Keeps the button disabled until a text-bearing status arrives.
     */
    init {
        view.isEnabled = false
    }

    private inner class ShareStatusObserver(defaultValue: ShareStatus) : ObservableProperty<ShareStatus>(defaultValue) {

        /**
         * Runs on every assignment of shareStatus, so enabling follows the status with no separate
         * refresh.
         */
        override fun afterChange(property: kotlin.reflect.KProperty<*>, oldValue: ShareStatus, newValue: ShareStatus) {
            view.isEnabled = newValue is TextShareStatus
        }
    }

    private var subscription: Disposable? = null

    private var shareStatus: ShareStatus by ShareStatusObserver(EmptyContent)

    override fun render(value: ShareStatus) {
        shareStatus = value
    }

    /**
     * Returns null unless the custom data has type "video" and an idVideo entry; optString with a
     * null fallback yields null when the entry is missing.
     */
    private fun findVideoId(): VideoContent? {
        val customData = remoteMediaClient?.mediaInfo?.customData ?: return null
        if (customData.optString("type") == "video") {
            val videoId = customData.optString("idVideo", null)
            if (videoId != null) {
                return VideoContent(videoId)
            }
        }
        return null
    }

    private fun loadVideoIfChanged(content: VideoContent) {
        val videoId = content.id
        val currentVideoId = when (val status = shareStatus) {
            is LoadingMedia -> status.mediaId
            is MediaShareInfo -> status.mediaId
            else -> null
        }

        // Skips the request when the same id is already loading or loaded; any other id first
        // disposes of the pending request so a stale result cannot overwrite the new one.
        if (videoId != currentVideoId) {
            subscription?.dispose()

            // The not-null assertion throws here if no current service is available when a request
            // is started.
            val single: Disposable = getMediaFromIdUseCase.execute(GetMediaFromIdUseCase.Params(videoId, currentService()!!))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(LoadingStateLambda(this, videoId))
                    .subscribe(ShareMediaLambda(this), ShareErrorLambda(this))

            subscription = single
        }
    }

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        findVideoId()?.let { loadVideoIfChanged(it) }
        view.setOnClickListener {
            // Partage le texte du statut courant
            val status = shareStatus
            if (status is TextShareStatus) {
                val intent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, status.text)
                view.context.startActivity(Intent.createChooser(intent, null))
            }
        }
    }

    override fun onSessionEnded() {
        super.onSessionEnded()
        subscription?.dispose()
        subscription = null
        // Clears a leftover loading state, because the request was just disposed of; otherwise
        // loadVideoIfChanged would see the same id on the next session and never reload. A loaded
        // MediaShareInfo is kept.
        if (shareStatus is LoadingMedia) {
            shareStatus = EmptyContent
        }
        view.setOnClickListener(null)
    }

    override fun onMediaChanged() {
        findVideoId()?.let { loadVideoIfChanged(it) }
    }
}
