/*
 * Common contract for checks that emit whether retrievable purchases exist.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.NoParamUseCase
import io.reactivex.Single

interface HasRetrievablePurchasesUseCase : NoParamUseCase<Single<Boolean>>
