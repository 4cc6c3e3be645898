package com.obnomex.feature.consent.account.domain.repository

import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The account consents of a user, by user id: read them, and store a new set.
 */
interface AccountConsentRepository {
    fun getAccountConsent(uid: String): Single<AccountConsent>

    fun updateAccountConsent(uid: String, accountConsent: AccountConsent): Completable

    /** The ad-targeting consent each time an update of it is stored; none from a repository that reports no updates. */
    fun observeAdConsent(): Observable<ConsentDetails> = Observable.empty()

    /** The personalization consent each time an update of it is stored; none from a repository that reports no updates. */
    fun observePersonalizeConsent(): Observable<ConsentDetails> = Observable.empty()
}
