/*
 * Implements GetPartnerReceiptUseCase by sending a fixed map (expectedResult ALLOW_DEFAULT_ACCESS,
 * partnerUid fake) to the repository's expose and returning that receipt or null; the map is the
 * same one FakeGetEncodedPartnerReceiptUseCase sends to authenticate.
 */
package fr.m6.m6replay.feature.esi.fake

import fr.m6.m6replay.feature.esi.domain.model.PartnerReceipt
import fr.m6.m6replay.feature.esi.domain.repository.EsiRepository
import fr.m6.m6replay.feature.esi.domain.usecase.GetPartnerReceiptUseCase

class FakeGetPartnerReceiptUseCase(
        val partnerRepository: EsiRepository
) : GetPartnerReceiptUseCase {
    override fun execute(): PartnerReceipt? {
        val parameters = mapOf(
                "expectedResult" to "ALLOW_DEFAULT_ACCESS",
                "partnerUid" to "fake"
        )
        return partnerRepository.expose(parameters)
    }
}
