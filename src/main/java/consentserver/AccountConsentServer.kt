package consentserver

import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.AccountConsent
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Remote account consents, by account id: read them, and send a new list.
 */
interface AccountConsentServer {
    fun fetchConsents(uid: String): Single<AccountConsent>

    fun updateConsents(uid: String, consentList: List<ConsentDetails>): Completable
}
