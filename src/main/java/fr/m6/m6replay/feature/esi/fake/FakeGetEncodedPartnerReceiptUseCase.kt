/*
 * Passes a fixed parameter map (expectedResult ALLOW_DEFAULT_ACCESS, partnerUid fake) to the
 * repository's authenticate and returns its string result, which may be null.
 */
package fr.m6.m6replay.feature.esi.fake

import fr.m6.m6replay.common.usecase.NoParamUseCase
import fr.m6.m6replay.feature.esi.domain.repository.EsiRepository

class FakeGetEncodedPartnerReceiptUseCase(
        val partnerRepository: EsiRepository
) : NoParamUseCase<String?> {
    override fun execute(): String? {
        val parameters = mapOf(
                "expectedResult" to "ALLOW_DEFAULT_ACCESS",
                "partnerUid" to "fake"
        )
        return partnerRepository.authenticate(parameters)
    }
}
