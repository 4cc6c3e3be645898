package fr.m6.m6replay.feature.consent.account.presentation.viewmodel

import accountconsent.AccountConsent
import androidx.lifecycle.ViewModel
import authentication.AuthenticationInfo
import authstrategy.PremiumAuthenticationStrategy
import bv.b_2
import cv.a_2
import fr.m6.m6replay.feature.consent.account.domain.usecase.GetAccountConsentUseCase
import fr.m6.m6replay.feature.consent.account.domain.usecase.UpdateAccountConsentUseCase
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import lv.g_2
import lv.m_2

/**
 * Consents saved here skip FilterAccountConsentUseCase, so the list is sent and stored exactly as
 * given.
 */
class SettingsPreferencesViewModel(
    private val premiumAuthenticationStrategy: PremiumAuthenticationStrategy,
    private val getAccountConsentUseCase: GetAccountConsentUseCase,
    private val updateAccountConsentUseCase: UpdateAccountConsentUseCase
) : ViewModel() {

    /**
     * Any value that is not AuthenticationInfo, null included, wraps a Throwable in g_2 and never
     * calls the update use case.
     */
    fun saveAccountConsent(consents: List<ConsentDetails>): a_2 = when (val authenticationInfo = premiumAuthenticationStrategy.getAuthenticationInfo()) {
        // The update result is delivered on the main thread
        is AuthenticationInfo -> m_2(
            updateAccountConsentUseCase.execute(UpdateAccountConsentUseCase.Params(authenticationInfo, AccountConsent(consents))),
            b_2.a()
        )
        else -> g_2(Throwable("No user authentication found"))
    }
}
