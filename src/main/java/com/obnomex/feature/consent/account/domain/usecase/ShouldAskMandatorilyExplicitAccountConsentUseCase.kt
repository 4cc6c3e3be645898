package com.obnomex.feature.consent.account.domain.usecase

import partnersconsent.PartnersConsentConfig
import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import fr.m6.m6replay.user.UserManager2 as UserManager
import javax.inject.Inject

/**
 * Keep the constructor parameters in this order, because the generated factory passes its
 * dependencies by position.
 */
class ShouldAskMandatorilyExplicitAccountConsentUseCase @Inject constructor(
    private val partnersConsentConfig: PartnersConsentConfig,
    private val userManager: UserManager,
    private val accountConsentRepository: AccountConsentRepository
)
