/*
 * Carries an injected CustomizerServer and GetConfigVersionUseCase as public read-only properties.
 */
package fr.m6.m6replay.component.config.domain.usecase

import fr.m6.m6replay.component.config.data.api.CustomizerServer
import javax.inject.Inject

class GetUserCustomizerUseCase @Inject
constructor(val server: CustomizerServer, val getConfigVersionUseCase: GetConfigVersionUseCase)
