/*
 * Declares the injectable implementation of RefreshAccountInfoIfNecessaryUseCase. It takes config,
 * a refresh repository, the account provider, a clock and an account tagging plan as private
 * constructor dependencies, and its body defines no members.
 */
package com.obnomex.feature.authentication.data.common.repository

import config.Config
import account.RefreshAccountInfoIfNecessaryUseCase
import com.obnomex.component.account.domain.account.RefreshAccountRepository
import app.account.AccountProvider
import app.timing.ClockRepository
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan

import javax.inject.Inject

class RefreshAccountInfoIfNecessaryUseCaseImpl @Inject constructor(
    private val config: Config,
    private val refreshAccountRepository: RefreshAccountRepository,
    private val accountProvider: AccountProvider,
    private val clockRepository: ClockRepository,
    private val accountTaggingPlan: AccountTaggingPlan
) : RefreshAccountInfoIfNecessaryUseCase
