/*
 * Immutable record of one partner order, its partner code and offer codes.
 */
package partner.receipts

data class PartnerOrderReceipt(
    val orderId: String,
    val partnerCode: String,
    val offerCodes: List<String>
)
