/*
 * Answers every AccountConsentServer call locally, with no network. The two fetches build fixed
 * values, store them in the account or device consent manager, and emit them. The two saves ignore
 * their arguments and complete at once. The stores happen when the method is called, because
 * Single.just is built eagerly, not when the result is subscribed.
 */
package fr.m6.m6replay.feature.consent.common.api

import ai.AccountConsentServer
import ci.ConsentString
import ci.ConsentStringInput
import io.reactivex.Completable
import io.reactivex.Single
import fr.m6.m6replay.feature.gdpr.manager.DeviceConsentManager
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.authentication.AuthenticationInfo
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import fr.m6.m6replay.feature.gdpr.manager.ConsentManagerProducer as AccountConsentManager

class MockConsentServerImpl(
    private val accountConsentManager: AccountConsentManager,
    private val deviceConsentManager: DeviceConsentManager
) : AccountConsentServer {
    override fun fetchConsents(authenticatedUserInfo: AuthenticationInfo): Single<AccountConsent> {
        // The default AccountConsent becomes the manager's current value before anyone subscribes.
        val accountConsent = AccountConsent()
        accountConsentManager.accountConsent = accountConsent
        return Single.just(accountConsent)
    }

    override fun saveConsents(
        authenticatedUserInfo: AuthenticationInfo,
        consentList: List<ConsentDetails>
    ): Completable {
        // Nothing is sent or kept, so a later fetchConsents still returns a default
        // AccountConsent.
        return Completable.complete()
    }

    override fun saveConsentString(
        authenticatedUserInfo: AuthenticationInfo,
        consentList: List<ConsentDetails>,
        consentString: ConsentStringInput
    ): Completable {
        return Completable.complete()
    }

    override fun fetchConsentString(authenticatedUserInfo: AuthenticationInfo): Single<ConsentString> {
        // The device manager always receives a granted, EXPLICIT consent string.
        val consentString = ConsentString(true, ConsentDetails.Form.EXPLICIT)
        deviceConsentManager.save(consentString)
        return Single.just(consentString)
    }
}
