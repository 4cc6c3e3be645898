/*
 * Holds an account repository, imported under the alias GigyaManager, and an account tagging plan,
 * both injected.
 */
package fr.m6.m6replay.manager

import account2.AccountRepository as GigyaManager

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan

import javax.inject.Inject

class AccountStateUpdateReporter @Inject constructor(
        val gigyaManager: GigyaManager,
        val accountTaggingPlan: AccountTaggingPlan
)
