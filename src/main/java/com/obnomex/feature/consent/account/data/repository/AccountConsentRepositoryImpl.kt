/*
 * Keeps the account's consents in memory and exposes them as streams. fetchConsents merges the
 * server's consents with the supported types and pushes the result into a BehaviorSubject.
 * updateConsents pushes the sent value only after the server accepts it. The ad-targeting and
 * personalization streams are derived from that subject, so they stay silent until a fetch
 * succeeds or an update completes.
 */
package com.obnomex.feature.consent.account.data.repository

import io.reactivex.Single
import com.obnomex.feature.consent.account.domain.error.AccountConsentUpdateError
import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import consentrepository.AccountConsentRepository
import consentrepository.AccountConsentTypeRepository
import consentserver.AccountConsentServer
import javax.inject.Inject

class AccountConsentRepositoryImpl @Inject constructor(
    private val server: AccountConsentServer,
    private val accountConsentTypeRepository: AccountConsentTypeRepository,
) : AccountConsentRepository {

    /**
     * The subject starts empty and replays its latest snapshot to each new subscriber.
     */
    private val consentsSubject = io.reactivex.subjects.BehaviorSubject.create<AccountConsent>()
    /**
     * A snapshot equal to the previous one is dropped, so a re-fetch that returns the same
     * consents does not emit again.
     */
    private val sharedConsents = consentsSubject.distinctUntilChanged()

    /**
     * Emits only when the AD_TARGETING consent itself changes. A new snapshot that differs only in
     * PERSONALIZATION emits nothing here.
     */
    private val adTargetingConsents = sharedConsents.map {
        it.getConsent(ConsentDetails.ConsentType.AD_TARGETING)
    }
        .distinctUntilChanged()

    private val personalizationConsents = sharedConsents.map {
        it.getConsent(ConsentDetails.ConsentType.PERSONALIZATION)
    }
        .distinctUntilChanged()

    /**
     * A server error is replaced by a default AccountConsent with an IMPLICIT form, but an error
     * from getConsentTypes still fails the fetch. The subject is fed only on success.
     */
    override fun fetchConsents(uid: String): Single<AccountConsent> = io.reactivex.internal.operators.single.SingleDoOnSuccess(
        Single.zip(
            server.fetchConsents(uid)
                .onErrorReturnItem(AccountConsent(form = ConsentDetails.ConsentForm.IMPLICIT)),
            accountConsentTypeRepository.getConsentTypes(),
        ) { currentAccountConsent: AccountConsent, supportedConsentTypes: List<ConsentDetails.ConsentType> ->
            val defaultConsents = AccountConsent().consents
            val activeConsents = currentAccountConsent.consents
            // index default and active consents by ConsentType
            val defaultConsentsByType: Map<ConsentDetails.ConsentType, ConsentDetails> =
                defaultConsents.associateBy { it.type }
            // If several active entries share a type, associateBy keeps the last one.
            val activeConsentsByType: Map<ConsentDetails.ConsentType, ConsentDetails> =
                activeConsents.associateBy { it.type }

            // keep supported types only, active consent first, default consent as fallback
            val consentList = supportedConsentTypes.mapNotNull { type ->
                (activeConsentsByType[type] ?: defaultConsentsByType[type])
            }

            // For example, with the supported types [AD_TARGETING, ANALYTICS] and a server answer
            // holding only ANALYTICS, the result is the default AD_TARGETING followed by the
            // server's ANALYTICS, in supported order. A supported type found in neither map is
            // dropped.
            AccountConsent(consents = consentList)
        },
    ) {
        // publish the fetched consents to the shared streams
        consentsSubject.onNext(it)
    }

    /**
     * Any server failure becomes an AccountConsentUpdateError. On completion the passed
     * accountConsent is published as it stands, without a re-fetch.
     */
    override fun updateConsents(
        uid: String,
        accountConsent: AccountConsent,
    ): io.reactivex.Completable = io.reactivex.internal.operators.completable.CompletableResumeNext(
        server.updateConsents(uid, accountConsent.consents),
        // any failure is replaced by an AccountConsentUpdateError
        io.reactivex.internal.functions.Functions.justFunction(io.reactivex.Completable.error(AccountConsentUpdateError())),
    ).doOnComplete { consentsSubject.onNext(accountConsent) }

    /**
     * Both getters return the same shared stream instance on every call.
     */
    override fun getAdTargetingConsents() = adTargetingConsents
    override fun getPersonalizationConsents() = personalizationConsents
}
