/*
 * Decides whether the current account qualifies: it must be connected and have a non-null profile,
 * and it must either be subscribed or onboarding must not require a subscription.
 */
package fr.m6.m6replay.feature.account.usecase

import app.account.AccountProvider

import fr.m6.m6replay.component.config.OnBoardingConfig

import profilecheck.ProfileChecks

import fr.m6.m6replay.common.usecase.UseCase

class IsAccountQualifiedUseCase(
    val accountProvider: AccountProvider,
    onBoardingConfig: OnBoardingConfig
) : UseCase<Boolean> {

    /**
     * The config value is read once here, so later changes to it are not seen by execute.
     */
    val subscriptionRequired = onBoardingConfig.isSubscriptionRequired

    /**
     * A null account gives a null profile and therefore false; for example, a connected,
     * unsubscribed profile returns true when subscriptionRequired is false.
     */
    override fun execute(): Boolean =
        accountProvider.account?.getProfile().let { profile ->
            accountProvider.isConnected && profile != null &&
                    (ProfileChecks.isSubscribed(profile) || !subscriptionRequired)
        }
}
