/*
 * Predicate that accepts a partner receipt only when it has offer codes.
 */
package premium.subscription.status

import partner.receipts.PartnerOrderReceipt

object NonEmptyCodesPredicate : (PartnerOrderReceipt) -> Boolean {
    override fun invoke(receipt: PartnerOrderReceipt) = receipt.offerCodes.isNotEmpty()
}
