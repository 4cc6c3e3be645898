/*
 * Implements the social login interface over an injected GigyaManager, GigyaAccountProfileFactory
 * and RegistrationSourceProvider, declaring no members of its own.
 */
package com.obnomex.gigya.login

import socialdata.SocialLoginRepository

import com.obnomex.gigya.common.GigyaAccountProfileFactory

import javax.inject.Inject

import account2.AccountRepository as GigyaManager

import platform.RegistrationSourceProvider

class GigyaSocialLoginRepository @Inject constructor(
    private val gigyaManager: GigyaManager,
    private val profileFactory: GigyaAccountProfileFactory,
    private val registrationSourceProvider: RegistrationSourceProvider,
) : SocialLoginRepository
