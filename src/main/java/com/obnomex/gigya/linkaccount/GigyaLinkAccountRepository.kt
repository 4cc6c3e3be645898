/*
 * Implements the link account interface around an injected GigyaManager, declaring no members of
 * its own.
 */
package com.obnomex.gigya.linkaccount

import accountlink.LinkAccountRepository

import javax.inject.Inject

import account2.AccountRepository as GigyaManager

class GigyaLinkAccountRepository @Inject constructor(
    private val gigyaManager: GigyaManager
) : LinkAccountRepository
