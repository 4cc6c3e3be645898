/*
 * Second stage of the castability check: receives the ReplayCastabilityErrorType computed for a
 * Media and chooses what the CastabilityDialog2 shows next. Each result first ends the loading
 * state, then either dismisses the dialog, shows the castable content, opens a child error or
 * warning dialog built from the media, or falls back to the replay content for the dialog's
 * mediaId. A failed check takes that same replay fallback.
 */
package app.cast.dialog

import android.os.Bundle
import com.obnomex.feature.cast.domain.core.CastabilityErrorType
import fr.m6.m6replay.feature.cast.usecase.ReplayCastabilityErrorType
import fr.m6.m6replay.feature.cast.widget.dialog.CastableMedia
import fr.m6.m6replay.feature.cast.widget.dialog.Replay
import fr.m6.m6replay.model.replay.Media
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A [SingleObserver] for [ReplayCastabilityErrorType] result
 */
class CastabilityObserver(
    private val dialog: CastabilityDialog2,
    private val media: Media
) : SingleObserver<ReplayCastabilityErrorType> {

    /**
     * Registers the subscription with the dialog's disposables so it is disposed along with them;
     * when that property is null, the subscription is not registered.
     */
    override fun onSubscribe(d: Disposable) {
        dialog.disposables?.add(d)
    }

    override fun onSuccess(type: ReplayCastabilityErrorType) {
        val dialog = this.dialog
        dialog.hideLoading()

        when (type) {
            // Geolocation failures close the dialog without showing any replacement.
            ReplayCastabilityErrorType.GEOLOC -> dialog.dismiss()

            ReplayCastabilityErrorType.NONE -> {
                val dialog = this.dialog
                val castableMedia = CastableMedia(media)
                dialog.showCastableContent(castableMedia)
            }
            ReplayCastabilityErrorType.CONTENT_RATING -> {
                val dialog = this.dialog
                val castErrorDialog = CastErrorDialog.newInstance(CastabilityErrorType.ContentRatingLegacy)
                dialog.showDialog(castErrorDialog)
            }
            ReplayCastabilityErrorType.CONTENT_RATING_WARNING -> {
                val dialog = this.dialog
                val args = Bundle().apply {
                    putParcelable("ARG_MEDIA", media)
                }
                val dialogFragment = ContentRatingWarningDialog().apply {
                    arguments = args
                }
                dialog.showDialog(dialogFragment)
            }
            ReplayCastabilityErrorType.TYPE_NOT_ALLOWED -> {
                val dialog = this.dialog
                val castableMedia = CastableMedia(media)
                // This key must match the one TypeNotAllowedDialog reads in onCreate, where a
                // missing value throws through the non-null assertion.
                val args = Bundle().apply {
                    putParcelable("ARG_CASTABLE_MEDIA", castableMedia)
                }
                val dialogFragment = TypeNotAllowedDialog().apply {
                    arguments = args
                }
                dialog.showDialog(dialogFragment)
            }
            // A generic error shows the same replay content as onError below.
            ReplayCastabilityErrorType.GENERIC -> {
                val dialog = this.dialog
                val replay = Replay(dialog.mediaId)
                dialog.showContent(replay)
            }
            else -> {
            }
        }
    }

    override fun onError(e: Throwable) {
        val dialog = this.dialog
        dialog.hideLoading()
        val replay = Replay(dialog.mediaId)
        dialog.showContent(replay)
    }
}
