/*
 * Takes the body that EsiServer's parseError gives for this server, throws via !! if it is null,
 * and copies its order id, partner code and offer codes into a PartnerOrderReceipt.
 */
package esi

import fr.m6.m6replay.feature.esi.data.api.EsiServer
import fr.m6.m6replay.feature.esi.data.model.OrderReceipt
import retrofit2.Response
import partner.receipts.PartnerOrderReceipt

class ExposeFunction(private val server: EsiServer) : (Response<OrderReceipt>) -> PartnerOrderReceipt {

    override fun invoke(response: Response<OrderReceipt>): PartnerOrderReceipt {
        return with(EsiServer) { response.parseError(server)!! }.run {
            PartnerOrderReceipt(
                orderId = orderId,
                partnerCode = partnerCode,
                offerCodes = offerCodes
            )
        }
    }
}
