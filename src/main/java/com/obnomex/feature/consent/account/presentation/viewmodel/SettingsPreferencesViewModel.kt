/*
 * Gives the settings screen its consent use cases. The get use case is exposed as a public field.
 * updateConsents wraps the given consent details in an AccountConsent and hands it to the update
 * use case.
 */
package com.obnomex.feature.consent.account.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.obnomex.feature.consent.account.domain.usecase.GetAccountConsentUseCase
import com.obnomex.feature.consent.account.domain.usecase.UpdateAccountConsentUseCase
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class SettingsPreferencesViewModel @Inject constructor(
    @JvmField val getConsentUseCase: GetAccountConsentUseCase,
    private val updateAccountConsentUseCase: UpdateAccountConsentUseCase
) : ViewModel() {

    /**
     * The Completable is returned unsubscribed, so nothing is sent until the caller subscribes.
     * The list is passed on as given, even when it is empty.
     */
    fun updateConsents(consents: List<ConsentDetails>): Completable {
        // The caller is told of the update's end on the main thread
        return updateAccountConsentUseCase.updateAccountConsent(AccountConsent(consents))
            .observeOn(AndroidSchedulers.mainThread())
    }
}
