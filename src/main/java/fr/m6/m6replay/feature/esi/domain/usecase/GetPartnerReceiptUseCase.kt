/*
 * Use case that takes no parameters and whose result is a PartnerReceipt or null.
 */
package fr.m6.m6replay.feature.esi.domain.usecase

import fr.m6.m6replay.common.usecase.NoParamUseCase
import fr.m6.m6replay.feature.esi.domain.model.PartnerReceipt

interface GetPartnerReceiptUseCase : NoParamUseCase<PartnerReceipt?>
