/*
 * Turns any failure into an error Single holding the exception that MiroTraServer.mapHttpError
 * derives for this server.
 */
package app.mirotra

import fr.m6.m6replay.feature.premium.data.mirotra.api.MiroTraServer
import io.reactivex.Single

class MiroTraErrorHandler(private val server: MiroTraServer) : (Throwable) -> Single<String> {
    override fun invoke(e: Throwable): Single<String> {
        return Single.error(MiroTraServer.mapHttpError(server, e))
    }
}
