/*
 * Stands in for the account consent server without any network traffic. Fetching emits a default
 * AccountConsent, updating completes at once, and both calls ignore the uid.
 */
package com.obnomex.feature.consent.account.data.api

import io.reactivex.Completable
import io.reactivex.Single
import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import consentserver.AccountConsentServer
import io.reactivex.internal.operators.completable.CompletableEmpty
import javax.inject.Inject

/**
 * Mock implementation returning default consents and completing updates immediately.
 */
class MockAccountConsentServerImpl @Inject constructor() : AccountConsentServer {

    /**
     * Emits a newly constructed default AccountConsent when subscribed, whatever the uid.
     */
    override fun fetchConsents(uid: String): Single<AccountConsent> {
        return Single.just(AccountConsent())
    }

    override fun updateConsents(uid: String, consentList: List<ConsentDetails>): Completable {
        // This shared instance completes immediately, and the consent list is never sent anywhere.
        return CompletableEmpty.INSTANCE
    }
}
