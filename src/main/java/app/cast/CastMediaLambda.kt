/*
 * Holds a media item and start position and calls the controller's loadVideo only when invoked.
 */
package app.cast

import fr.m6.m6replay.feature.cast.CastController
import fr.m6.m6replay.model.replay.Media

class CastMediaLambda(val controller: CastController, val media: Media, val start: Long) : () -> Any? {
    override fun invoke(): Any? {
        return controller.loadVideo(media, start)
    }
}
