package fr.m6.m6replay.component.config.domain.usecase

import fr.m6.m6replay.component.config.data.api.CustomizerServer
import javax.inject.Inject

/**
 * The server is public, but the version use case stays private.
 */
class GetUserCustomizerUseCase @Inject
constructor(val server: CustomizerServer, private val getConfigVersionUseCase: GetConfigVersionUseCase)
