package fr.m6.m6replay.feature.premium.domain.subscription.usecase

import raldavia.RaldaViaGateway

/**
 * Depends only on the store billing gateway, which its factory supplies.
 */
class HasRetrievableInAppPurchasesUseCase(
    private val raldaViaRepository: RaldaViaGateway
)
