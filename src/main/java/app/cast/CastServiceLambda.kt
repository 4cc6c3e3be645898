/*
 * Holds a service and calls the controller's loadLiveChannel only when invoked.
 */
package app.cast

import fr.m6.m6replay.feature.cast.CastController
import fr.m6.m6replay.model.Service

class CastServiceLambda(val controller: CastController, val service: Service) : () -> Any? {
    override fun invoke(): Any? {
        return controller.loadLiveChannel(service)
    }
}
