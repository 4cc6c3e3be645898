/*
 * Holds injected GetConfigVersionUseCase and AppLaunchServer; the property named customizerServer
 * holds the AppLaunchServer.
 */
package fr.m6.m6replay.component.config.domain.usecase

import fr.m6.m6replay.component.config.data.api.AppLaunchServer
import javax.inject.Inject

class GetRemoteAppLaunchUseCase @Inject
constructor(val customizerServer: AppLaunchServer,
            val getConfigVersionUseCase: GetConfigVersionUseCase)
