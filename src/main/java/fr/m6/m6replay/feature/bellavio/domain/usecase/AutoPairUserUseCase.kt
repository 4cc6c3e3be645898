package fr.m6.m6replay.feature.bellavio.domain.usecase

import fr.m6.m6replay.feature.bellavio.BellaVioDataCollector
import fr.m6.m6replay.feature.bellavio.data.api.BellaVioServer
import javax.inject.Inject

/**
 * Use case which processes the auto-pairing
 */
class AutoPairUserUseCase @Inject constructor(
        val server: BellaVioServer,
        val bellaVioDataCollector: BellaVioDataCollector
) {

    /**
     * This holds the same five values as BellaVioReady in a different order. Map them by name,
     * not position.
     */
    data class Params(
        val uid: String,
        val boxType: String,
        val boxId: String,
        val network: String,
        val networkId: String
    )

}
