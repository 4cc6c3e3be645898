/*
 * Emits a failure again as an error Single, replacing the throwable with the one
 * MiroTraServer.mapHttpError maps for this server.
 */
package app.mirotra

import fr.m6.m6replay.feature.premium.data.mirotra.api.MiroTraServer
import io.reactivex.Single

class MiroTraFallbackHandler(private val server: MiroTraServer) : (Throwable) -> Single<String> {
    override fun invoke(e: Throwable): Single<String> {
        return Single.error(MiroTraServer.mapHttpError(server, e))
    }
}
