/*
 * Chooses the next account step: Login when no one is connected; Qualification when the interests
 * selector is enabled and the profile is not an M6Profile with interests given; otherwise
 * DismissAll.
 */
package fr.m6.m6replay.feature.account.usecase

import fr.m6.m6replay.component.config.ResourcesConfig
import fr.m6.m6replay.feature.account.AccountNavigation
import fr.m6.m6replay.manager.M6AccountProvider
import fr.m6.m6replay.model.account.M6Profile

class GetNextStepUseCase(val accountProvider: M6AccountProvider,
                         resourcesConfig: ResourcesConfig) {
    /**
     * Read once at construction, so later config changes are not seen by execute.
     */
    private val interestsSelectorEnabled = resourcesConfig.isInterestsSelectorEnabled()

    fun execute(): AccountNavigation {
        return when {
            accountProvider.isConnected().not() -> AccountNavigation.Login
            interestsSelectorEnabled && accountProvider.getAccount()?.profile.let { profile ->
                (accountProvider.isConnected() && profile is M6Profile &&
                    profile.hasGivenInterests)
            }.not() -> AccountNavigation.Qualification

            else -> AccountNavigation.DismissAll
        }
    }
}
