/*
 * Declares a use case that gets the gateway, imported under a repository alias, through
 * constructor injection.
 */
package fr.m6.m6replay.component.inapp.domain.usecase

import raldavia.RaldaViaGateway as RaldaViaRepository
import javax.inject.Inject
import util.function.Transformer

class QueryStoreInventoryUseCase @Inject constructor(
    private val raldaViaRepository: RaldaViaRepository
) : Transformer
