package com.obnomex.feature.pairing.domain.mobile.repository

import reactive.Single
import result.PairingSubmissionResult


/**
 * Implemented by LinkBoxRepositoryImpl.
 */
interface LinkBoxRepository {
    fun submitPairingCode( code: String, accountId: String?, accountLabel: String?, switchAccount: Boolean ): Single<PairingSubmissionResult>
}
