/*
 * Reads and writes a user's account consents through the consent server, and republishes each
 * stored consent to observers. An update converts each detail to the common ConsentDetails type
 * and sends the list. Only once the server completes does it push the original details into a
 * subject that all instances share. The two observe methods filter that subject by consent type.
 */
package com.obnomex.feature.consent.account.data.repository

import com.obnomex.feature.consent.account.domain.repository.AccountConsentRepository
import com.obnomex.feature.consent.common.model.ConsentDetails
import consentserver.AccountConsentServer
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import javax.inject.Inject

/**
 * The account consents kept on the consent server. A failed read gives the default consents with
 * the IMPLICIT form, as AccountConsentRepositoryImpl does.
 */
class DefaultAccountConsentRepository @Inject constructor(
    private val server: AccountConsentServer,
) : AccountConsentRepository {

    override fun getAccountConsent(uid: String): Single<AccountConsent> =
        server.fetchConsents(uid)
            .onErrorReturnItem(AccountConsent(form = fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Form.IMPLICIT))

    override fun updateAccountConsent(uid: String, accountConsent: AccountConsent): Completable {
        // Types and forms are matched by enum constant name. valueOf throws
        // IllegalArgumentException for a name with no same-named constant, and that throw happens
        // here, synchronously, before any Completable is returned.
        val consents = accountConsent.consentDetails.map {
            ConsentDetails(ConsentDetails.ConsentType.valueOf(it.type.name), it.consent, ConsentDetails.ConsentForm.valueOf(it.form.name))
        }
        // doOnComplete runs only on success, so a failed server call publishes nothing.
        return server.updateConsents(uid, consents)
            .doOnComplete { accountConsent.consentDetails.forEach(storedConsents::onNext) }
    }

    /**
     * A PublishSubject replays nothing, so an observer only sees consents stored after it
     * subscribed.
     */
    private companion object {
        /** The consents stored through any instance (the binding makes one per injection). */
        val storedConsents = PublishSubject.create<fr.m6.m6replay.feature.gdpr.model.ConsentDetails>()
    }

    override fun observeAdConsent(): Observable<fr.m6.m6replay.feature.gdpr.model.ConsentDetails> =
        storedConsents.filter { it.type == fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Type.AD_TARGETING }

    override fun observePersonalizeConsent(): Observable<fr.m6.m6replay.feature.gdpr.model.ConsentDetails> =
        storedConsents.filter { it.type == fr.m6.m6replay.feature.gdpr.model.ConsentDetails.Type.PERSONALIZATION }
}
