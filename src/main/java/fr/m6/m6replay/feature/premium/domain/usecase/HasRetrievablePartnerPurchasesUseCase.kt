/*
 * Checks whether the partner receipt lists any offer codes, emitting a single boolean.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.feature.esi.domain.usecase.GetPartnerReceiptUseCase
import io.reactivex.Single

class HasRetrievablePartnerPurchasesUseCase(
    private val getPartnerReceiptUseCase: GetPartnerReceiptUseCase
) : HasRetrievablePurchasesUseCase {
    /**
     * A failed receipt fetch maps to false rather than an error, the same as an empty code list.
     */
    override fun execute(): Single<Boolean> {
        return getPartnerReceiptUseCase.execute()
            .map { partnerReceipt -> partnerReceipt.offerCodes.isNotEmpty() }
            .onErrorReturnItem(false)
    }
}
