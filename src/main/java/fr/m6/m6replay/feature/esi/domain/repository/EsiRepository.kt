package fr.m6.m6replay.feature.esi.domain.repository

import io.reactivex.Single
import partner.receipts.PartnerOrderReceipt

/**
 * Partner-offer (ESI) calls: authenticate a user with the partner's body data, which gives an
 * encoded receipt, and expose the partner's offers, which gives the order receipt.
 */
interface EsiRepository {
    fun authenticate(userId: String, bodyData: Map<String, String>): Single<String>

    fun expose(bodyData: Map<String, String>): Single<PartnerOrderReceipt>
}
