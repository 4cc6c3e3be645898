/*
 * Holds a premium provider and a premium authentication strategy but declares no methods.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import fr.m6.m6replay.feature.premium.PremiumProvider

class GetFutureUserSubscriptionsUseCase(
        private val premiumProvider: PremiumProvider,
        private val strategy: PremiumAuthenticationStrategy) {

}
