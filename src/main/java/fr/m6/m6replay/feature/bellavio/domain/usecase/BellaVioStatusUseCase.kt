/*
 * Declares a use case that holds an internal BellaVioServer, together with the Params it takes:
 * uid, operator name, installation id and a forced flag defaulting to false.
 */
package fr.m6.m6replay.feature.bellavio.domain.usecase

import fr.m6.m6replay.feature.bellavio.data.api.BellaVioServer
import javax.inject.Inject

/**
 * Use case retrieving the auto-pairing status
 */
class BellaVioStatusUseCase @Inject constructor(
        internal val server: BellaVioServer
) {

    data class Params(
            val uid: String,
            val operatorName: String,
            val installationId: String,
            val forced: Boolean = false
    )

}
