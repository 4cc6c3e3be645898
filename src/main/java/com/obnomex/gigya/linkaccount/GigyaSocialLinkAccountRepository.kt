/*
 * Implements the social link account interface around an injected GigyaManager, declaring no
 * members of its own.
 */
package com.obnomex.gigya.linkaccount

import accountlink.SocialLinkAccountRepository

import javax.inject.Inject

import account2.AccountRepository as GigyaManager

class GigyaSocialLinkAccountRepository @Inject constructor(
    private val gigyaManager: GigyaManager
) : SocialLinkAccountRepository
