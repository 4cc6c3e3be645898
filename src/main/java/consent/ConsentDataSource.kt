package consent

import com.obnomex.feature.consent.common.model.ConsentDetails
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import model.ConsentData
import sylarex.ConsentRequest

/**
 * The full list of consent details is sent with the request, and fetch returns the data for uid.
 */
interface ConsentDataSource {

    fun fetchConsents(uid: String): Single<ConsentData>

    fun updateConsents(
        uid: String,
        consents: List<ConsentDetails>,
        consentRequest: ConsentRequest,
    ): Completable
}
