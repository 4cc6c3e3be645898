/*
 * Receives a config, account API and clock, but declares no methods or state beyond them.
 */
package com.obnomex.feature.account.data.common.repository

import app.timing.ClockRepository as AccountInfoStore
import gigya.AccountApi
import config.Config as ProfileService

class RefreshAccountInfoIfNecessaryUseCase(
    private val config: ProfileService,
    private val gigyaManager: AccountApi,
    private val clockRepository: AccountInfoStore,
)
