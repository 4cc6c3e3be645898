package com.obnomex.feature.authentication.presentation.mobile.common

import com.sollevia.gigya.model.Profile

import gigya.GigyaAccountProvider

import fr.m6.m6replay.feature.account.usecase.IsAccountQualifiedUseCase

import config.AccountConfig

import javax.inject.Inject

import validation.ProfileValidator

internal class MobileIsAccountQualifiedUseCase @Inject constructor(
    private val accountProvider: GigyaAccountProvider,
    accountConfig: AccountConfig
) : IsAccountQualifiedUseCase {
    /**
     * Read once at construction, so later config changes are not seen by this instance.
     */
    private val requiresCompleteAccount = accountConfig.isQualificationRequired

    override operator fun invoke(): Boolean {
        val profile: Profile? = accountProvider.account?.profile
        // A null profile never qualifies. When qualification is not required, any connected
        // account with a profile passes.
        return accountProvider.isConnected &&
                profile != null &&
                (ProfileValidator.isValid(profile) || !requiresCompleteAccount)
    }
}
