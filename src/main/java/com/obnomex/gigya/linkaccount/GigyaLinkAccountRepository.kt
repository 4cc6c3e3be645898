package com.obnomex.gigya.linkaccount

import accountlinking.LinkAccountRepository

import javax.inject.Inject

import manager.GigyaManager

/**
 * Gigya-backed LinkAccountRepository; its only dependency is the shared GigyaManager.
 */
class GigyaLinkAccountRepository @Inject constructor(
    private val gigyaManager: GigyaManager
) : LinkAccountRepository
