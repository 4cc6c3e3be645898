/*
 * Declares an injectable class that only stores an orphan-purchase lookup and a subscription-flow
 * extra use case; it has no body.
 */
package com.obnomex.feature.premium.presentation.subscription.usecase

import com.obnomex.feature.premium.domain.subscription.usecase.orphan.GetOrphanPurchaseUseCase
import javax.inject.Inject
import subscriptionflow.GetSubscriptionFlowExtraUseCase

class InitializeSubscriptionFlowUseCase @Inject constructor(
    private val getOrphanPurchase: GetOrphanPurchaseUseCase,
    private val getSubscriptionFlowExtra: GetSubscriptionFlowExtraUseCase
)
