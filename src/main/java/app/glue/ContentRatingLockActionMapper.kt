/*
 * Maps a lock target to the content lock that the app displays. Only a rating advisory lock
 * produces a result, built from the action's icon; every other lock kind maps to null.
 */
package app.glue

import app.content3.ContentLock
import app.content3.Icon2
import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.feature.offline.download.SaveLayoutDownloadUseCase

class ContentRatingLockActionMapper(
    private val action: Action,
    private val saveLayoutDownloadUseCase: SaveLayoutDownloadUseCase,
) : (Any?) -> ContentLock? {

    /**
     * A null or non-lock value makes the cast throw. A rating advisory lock gives null when the
     * action has no icon.
     */
    override fun invoke(value: Any?): ContentLock? {
        // This when has no else branch, so it must list every lock subtype. Adding a subtype stops
        // compilation until it is placed in one of the branches.
        return when (value as Target.Lock) {
            is Target.Lock.ContentRatingAdvisoryLock -> action.icon?.let { icon ->
                ContentLock.RatingAdvisory(
                    Icon2(
                        type = icon.type.name,
                        name = icon.name,
                        caption = icon.caption,
                    )
                )
            }
            is Target.Lock.UnsupportedLock,
            is Target.Lock.ContentRatingLock,
            is Target.Lock.GeolocationLock,
            is Target.Lock.ParentalCodeLock,
            is Target.Lock.RequireAuthLock,
            is Target.Lock.NorreMexLock,
            is Target.Lock.DeleteDeviceLock,
            is Target.Lock.RefreshAuthLock,
            is Target.Lock.RequireAdvertisingConsentLock,
            is Target.Lock.FreemiumLock,
            is Target.Lock.LiveLock,
            -> null
        }
    }
}
