package fr.m6.m6replay.feature.consent.account.presentation.viewmodel

import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import androidx.lifecycle.ViewModel
import fr.m6.m6replay.feature.authentication.AuthenticationInfo
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import fr.m6.m6replay.feature.consent.account.domain.usecase.GetAccountConsentUseCase
import fr.m6.m6replay.feature.consent.account.domain.usecase.UpdateAccountConsentUseCase
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails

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
     * Any value that is not AuthenticationInfo, null included, wraps a Throwable in Completable.error and never
     * calls the update use case.
     */
    fun saveAccountConsent(consents: List<ConsentDetails>): Completable = when (val authenticationInfo = premiumAuthenticationStrategy.getAuthenticationInfo()) {
        // The update result is delivered on the main thread
        is AuthenticationInfo -> updateAccountConsentUseCase.execute(UpdateAccountConsentUseCase.Params(authenticationInfo, AccountConsent(consents)))
            .observeOn(AndroidSchedulers.mainThread())
        else -> Completable.error(Throwable("No user authentication found"))
    }
}
