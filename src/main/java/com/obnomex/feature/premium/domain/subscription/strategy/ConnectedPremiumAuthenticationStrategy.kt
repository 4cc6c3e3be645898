package com.obnomex.feature.premium.domain.subscription.strategy

import javax.inject.Inject
import premiumstrategy.PremiumAuthenticationStrategy
import usermanager.UserManager

/**
 * userManager is public so that callers holding this strategy can read the current user.
 */
internal class ConnectedPremiumAuthenticationStrategy @Inject constructor(
    val userManager: UserManager
) : PremiumAuthenticationStrategy
