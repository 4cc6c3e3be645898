/*
 * Supplies the consent Form for an authenticated premium user as an RxJava Single. Each read of
 * consentForm checks the current authentication status, loads the account consent through
 * GetAccountConsentUseCase, and maps each result through createForm, which builds the form with
 * AccountConsentFormFactory.
 */
package fr.m6.m6replay.feature.consent.account.data.repository

import fr.m6.m6replay.feature.authentication.AuthenticationInfo

import consentform.AccountConsentFormFactory

import fr.m6.m6replay.feature.gdpr.model.AccountConsent

import com.obnomex.feature.consent.account.resource.AccountConsentResourceProvider

import form.Form

import app.consent2.FormRepository

import fr.m6.m6replay.feature.consent.account.domain.usecase.GetAccountConsentUseCase

import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy

import io.reactivex.Single as AsyncValue

class AccountConsentFormRepository(
    val resourceProvider: AccountConsentResourceProvider,
    val premiumAuthenticationStrategy: PremiumAuthenticationStrategy,
    val getAccountConsentUseCase: GetAccountConsentUseCase,
    val accountConsentFormFactory: AccountConsentFormFactory,
) : FormRepository {

    override val consentForm: AsyncValue<Form>
        get() {
            val authenticationStatus = premiumAuthenticationStrategy.getAuthenticationStatus()
            // The throw happens synchronously when the property is read, before any Single exists,
            // so callers get a thrown exception rather than an error signal from the Single.
            val authenticationInfo = authenticationStatus as? AuthenticationInfo
                ?: throw Exception("The screen should not be displayed to a non-authenticated user!")
            return getAccountConsentUseCase.execute(authenticationInfo).map(::createForm)
        }

    private fun createForm(accountConsent: AccountConsent): Form {
        return accountConsentFormFactory.createAccountConsentForm()
    }
}
