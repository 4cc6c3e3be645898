/*
 * Implements the account-state reporter contract over three injected collaborators: a
 * GigyaManager, an AccountTaggingPlan and an AccountMapper, all kept as private constructor
 * fields.
 */
package com.obnomex.plugin.gigya.common

import fr.m6.m6replay.manager.AccountStateUpdateReporter
import accountmapper.AccountMapper
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import account2.AccountRepository as GigyaManager

import javax.inject.Inject

class GigyaAccountStateUpdateReporter @Inject constructor(
    private val gigyaManager: GigyaManager,
    private val accountTaggingPlan: AccountTaggingPlan,
    private val accountMapper: AccountMapper
) : AccountStateUpdateReporter
