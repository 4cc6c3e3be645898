/*
 * Holds a content id and type and calls the controller's loadMedia only when invoked.
 */
package app.cast

import fr.m6.m6replay.feature.cast.CastController

class CastContentRequestLambda(val controller: CastController, val contentId: String, val contentType: String) : () -> Any? {
    override fun invoke(): Any? {
        return controller.loadMedia(contentId, contentType, 2, -1L)
    }
}
