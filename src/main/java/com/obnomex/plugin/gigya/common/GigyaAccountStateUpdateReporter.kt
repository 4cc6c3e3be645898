package com.obnomex.plugin.gigya.common

import account.AccountStateUpdateReporter
import accountmapper.AccountMapper
import accounttagging.AccountTaggingPlan
import gigyamanager.GigyaManager

import javax.inject.Inject

/**
 * The mapper comes in through the AccountMapper interface, so whichever binding the scope holds is
 * used.
 */
class GigyaAccountStateUpdateReporter @Inject constructor(
    private val gigyaManager: GigyaManager,
    private val accountTaggingPlan: AccountTaggingPlan,
    private val accountMapper: AccountMapper
) : AccountStateUpdateReporter
