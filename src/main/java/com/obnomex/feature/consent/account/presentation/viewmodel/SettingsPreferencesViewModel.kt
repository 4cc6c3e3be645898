package com.obnomex.feature.consent.account.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.obnomex.feature.consent.account.domain.usecase.GetAccountConsentUseCase
import com.obnomex.feature.consent.account.domain.usecase.UpdateAccountConsentUseCase
import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import io.reactivex.Completable
import javax.inject.Inject

class SettingsPreferencesViewModel @Inject constructor(
    private val getAccountConsentUseCase: GetAccountConsentUseCase,
    private val updateAccountConsentUseCase: UpdateAccountConsentUseCase
) : ViewModel() {

    /**
     * Sends the given list as is inside one AccountConsent, so an empty list is passed through
     * too. The caller subscribes to the returned Completable and handles its errors.
     */
    fun updateConsents(consents: List<ConsentDetails>): Completable {
        // Wraps the update so that it runs with the given scheduler applied
        return i60.o_2(
            updateAccountConsentUseCase.updateAccountConsent(AccountConsent(consents)),
            z50.b_2.a()
        )
    }
}
