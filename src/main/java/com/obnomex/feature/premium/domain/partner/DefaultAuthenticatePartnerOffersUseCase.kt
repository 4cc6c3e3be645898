/*
 * Declares an implementation whose empty injectable constructor lets the injector build it with no
 * dependencies.
 */
package com.obnomex.feature.premium.domain.partner

import javax.inject.Inject

import com.obnomex.feature.premium.domain.partner.AuthenticatePartnerOffersUseCase

class DefaultAuthenticatePartnerOffersUseCase @Inject constructor() : AuthenticatePartnerOffersUseCase
