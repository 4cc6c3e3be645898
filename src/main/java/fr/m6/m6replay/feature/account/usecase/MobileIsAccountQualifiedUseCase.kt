/*
 * Treats an account as qualified when a user is connected with a profile, and that profile either
 * passes the qualification check or the config does not require a complete profile.
 */
package fr.m6.m6replay.feature.account.usecase

import fr.m6.m6replay.component.config.OnBoardingConfig

import profile.isQualificationComplete

import app.account.AccountProvider

import fr.m6.m6replay.feature.account.usecase.IsAccountQualifiedUseCase

class MobileIsAccountQualifiedUseCase(
    private val accountProvider: AccountProvider,
    onBoardingConfig: OnBoardingConfig
) : IsAccountQualifiedUseCase {
    /**
     * Read once at construction, so later config changes do not affect this instance.
     */
    private val isCompleteProfileRequired = onBoardingConfig.isCompleteProfileRequired()

    override fun invoke(): Boolean {
        val profile = accountProvider.account?.profile
        // For example, connected with a profile, qualification incomplete and not required gives
        // true. Any null profile gives false.
        return accountProvider.isConnected && profile != null && (isQualificationComplete(profile) || !isCompleteProfileRequired)
    }
}
