package consentrepository

import com.obnomex.feature.consent.common.model.ConsentDetails
import io.reactivex.Single

/**
 * Gives the consent types the account screens ask for, in their order.
 */
interface AccountConsentTypeRepository {
    fun getConsentTypes(): Single<List<ConsentDetails.ConsentType>>
}
