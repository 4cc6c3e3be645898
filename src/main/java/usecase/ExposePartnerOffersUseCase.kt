package usecase

import io.reactivex.Single
import partner.receipts.PartnerOrderReceipt
import util.function.Task2

/**
 * Exposes the partner's offers and gives back the order receipt.
 */
interface ExposePartnerOffersUseCase : Task2<Single<PartnerOrderReceipt>>
