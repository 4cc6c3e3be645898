package com.obnomex.feature.authentication.data.common.repository

import account2.AccountRepository
import config.Config as Config2
import javax.inject.Inject
import app.timing.ClockRepository

/**
 * Holds config, the account repository and the clock. It keeps no other state.
 */
class RefreshAccountInfoIfNecessaryUseCase @Inject constructor(
    private val config: Config2,
    private val gigyaManager: AccountRepository,
    private val clockRepository: ClockRepository
)
