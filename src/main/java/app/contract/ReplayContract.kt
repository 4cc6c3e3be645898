/*
 * A Task2 whose type parameter is a Single of PartnerOrderReceipt.
 */
package app.contract

import io.reactivex.Single
import partner.receipts.PartnerOrderReceipt
import util.function.Task2

interface ReplayContract : Task2<Single<PartnerOrderReceipt>>
