package sdkconsent

import fr.m6.m6replay.feature.consent.device.domain.model.ConsentedSdk
import io.reactivex.Observable

/**
 * Emits the consented SDKs each time they change.
 */
internal interface ConsentedSdksSource {
    fun observeConsentedSdks(): Observable<List<ConsentedSdk>>
}
