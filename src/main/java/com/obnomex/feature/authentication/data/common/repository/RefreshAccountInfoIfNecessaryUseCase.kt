package com.obnomex.feature.authentication.data.common.repository

import account2.AccountRepository
import config.Config as Config2
import io.reactivex.Completable
import javax.inject.Inject
import app.timing.ClockRepository

/**
 * Holds config, the account repository and the clock. It keeps no other state. A connected
 * account whose signature or signature timestamp is missing is refreshed; otherwise nothing runs.
 */
class RefreshAccountInfoIfNecessaryUseCase @Inject constructor(
    private val config: Config2,
    private val gigyaManager: AccountRepository,
    private val clockRepository: ClockRepository
) {

    operator fun invoke(): Completable = Completable.defer {
        val account = gigyaManager.account
        if (gigyaManager.isConnected && (account?.getUidSignature() == null || account.getSignatureTimestamp() == null)) {
            gigyaManager.refreshAccount().ignoreElement()
        } else {
            Completable.complete()
        }
    }
}
