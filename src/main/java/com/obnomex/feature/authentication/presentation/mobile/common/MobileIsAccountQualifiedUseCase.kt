/*
 * Reports whether the signed-in account qualifies. The session must be connected and must carry a
 * profile. When the config requires qualification, that profile must also be complete.
 */
package com.obnomex.feature.authentication.presentation.mobile.common

import com.sollevia.gigya.model.Profile

import account2.AccountSession

import account.AccountQualifier

import config.AccountConfig

import javax.inject.Inject

import profile.util.isProfileComplete

internal class MobileIsAccountQualifiedUseCase @Inject constructor(
    private val accountProvider: AccountSession,
    accountConfig: AccountConfig
) : AccountQualifier {
    /**
     * Read once at construction, so later changes to the config value are not seen by this
     * instance.
     */
    private val requiresCompleteAccount = accountConfig.isQualificationRequired

    override operator fun invoke(): Boolean {
        val profile: Profile? = accountProvider.account?.getProfile()
        return accountProvider.isConnected &&
                profile != null &&
                (profile.isProfileComplete || !requiresCompleteAccount)
    }
}
