/*
 * Runs the expose call with no account check. Each execute builds a new FakePartnerBody, turns it
 * into a map and returns EsiRepository.expose's Single as is.
 */
package fr.m6.m6replay.feature.esi.fake

import io.reactivex.Single
import app.partner.FakePartnerBody
import javax.inject.Inject
import fr.m6.m6replay.feature.esi.domain.repository.EsiRepository
import partner.receipts.PartnerOrderReceipt
import usecase.ExposePartnerOffersUseCase

class FakeExposePartnerOffersUseCase @Inject internal constructor(
    private val partnerRepository: EsiRepository
) : ExposePartnerOffersUseCase {

    override fun execute(): Single<PartnerOrderReceipt> {
        return partnerRepository.expose(FakePartnerBody().toMap())
    }
}
