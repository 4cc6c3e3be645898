/*
 * Submits a pairing code for the given account, with a switch-account flag, and emits one
 * submission result.
 */
package com.obnomex.feature.pairing.domain.mobile.repository

import io.reactivex.rxjava3.core.Single
import result.PairingSubmissionResult


/**
 * Implemented by LinkBoxRepositoryImpl.
 */
interface LinkBoxRepository {
    fun submitPairingCode( code: String, accountId: String?, accountLabel: String?, switchAccount: Boolean ): Single<PairingSubmissionResult>
}
