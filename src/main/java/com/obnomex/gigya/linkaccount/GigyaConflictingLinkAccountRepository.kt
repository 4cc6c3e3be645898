/*
 * Implements the conflicting link account interface over an injected GigyaManager and Config,
 * declaring no members of its own.
 */
package com.obnomex.gigya.linkaccount

import accountlink.ConflictingLinkAccountRepository

import config.Config

import javax.inject.Inject

import account2.AccountRepository as GigyaManager

class GigyaConflictingLinkAccountRepository @Inject constructor(
    private val gigyaManager: GigyaManager,
    private val config: Config
) : ConflictingLinkAccountRepository
