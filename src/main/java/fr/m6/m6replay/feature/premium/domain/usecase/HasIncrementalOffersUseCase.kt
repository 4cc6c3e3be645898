package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.NoParamUseCase

/**
 * Tells whether offers are incremental (one upgradable subscription) rather than independent.
 */
interface HasIncrementalOffersUseCase : NoParamUseCase<Boolean>
