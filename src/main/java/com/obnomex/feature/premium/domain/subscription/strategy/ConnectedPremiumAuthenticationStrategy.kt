/*
 * Authentication strategy that only exposes the injected user manager, which CheckReceiptUseCase
 * reads to get the current user id.
 */
package com.obnomex.feature.premium.domain.subscription.strategy

import javax.inject.Inject
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import fr.m6.m6replay.user.UserManager2 as UserManager

internal class ConnectedPremiumAuthenticationStrategy @Inject constructor(
    val userManager: UserManager
) : PremiumAuthenticationStrategy
