/*
 * First stage of the castability check: once the Media loads, it runs the view model's castability
 * use case and passes the result, on the main thread, to a CastabilityObserver.
 */
package app.cast.dialog

import fr.m6.m6replay.feature.cast.widget.dialog.Replay
import fr.m6.m6replay.model.replay.Media
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A [SingleObserver] for [Media]
 */
class MediaCastabilityObserver(
    private val dialog: CastabilityDialog2,
    private val mediaId: String,
) : SingleObserver<Media> {

    override fun onSubscribe(d: Disposable) {
        dialog.disposables?.add(d)
        // Loading stays visible until CastabilityObserver gets a result or this load fails.
        dialog.showLoading()
    }

    override fun onSuccess(t: Media) {
        dialog.viewModel.value.castabilityUseCase
            .execute(t)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CastabilityObserver(dialog, t))
    }

    /**
     * Uses the mediaId passed to this observer, because no Media was loaded.
     */
    override fun onError(e: Throwable) {
        val dialog = this.dialog
        dialog.hideLoading()
        val replay = Replay(mediaId)
        dialog.showContent(replay)
    }
}
