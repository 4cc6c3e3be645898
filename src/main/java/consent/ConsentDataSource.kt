/*
 * Contract for reading a user's DeviceConsent and for writing a list of consent details together
 * with a consent string.
 */
package consent

import com.obnomex.feature.consent.common.model.ConsentDetails
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.tcf.model.ConsentString

interface ConsentDataSource {

    fun fetchConsents(uid: String): Single<DeviceConsent>

    fun updateConsents(
        uid: String,
        consents: List<ConsentDetails>,
        consentRequest: ConsentString,
    ): Completable
}
