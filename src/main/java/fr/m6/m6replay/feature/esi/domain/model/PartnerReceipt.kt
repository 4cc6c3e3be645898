/*
 * Holds the order id, partner code and list of offer codes of one receipt.
 */
package fr.m6.m6replay.feature.esi.domain.model

data class PartnerReceipt(
        val orderId: String,
        val partnerCode: String,
        val offerCodes: List<String>
)
