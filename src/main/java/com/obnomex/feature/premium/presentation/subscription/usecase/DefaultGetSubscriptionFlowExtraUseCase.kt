/*
 * Supplies a bodiless, argument-free implementation of GetSubscriptionFlowExtraUseCase for
 * injection.
 */
package com.obnomex.feature.premium.presentation.subscription.usecase

import javax.inject.Inject
import subscriptionflow.GetSubscriptionFlowExtraUseCase

class DefaultGetSubscriptionFlowExtraUseCase @Inject constructor() : GetSubscriptionFlowExtraUseCase
