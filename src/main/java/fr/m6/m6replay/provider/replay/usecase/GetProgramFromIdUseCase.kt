/*
 * Holds the injected ReplayServer as a public property and has no methods.
 */
package fr.m6.m6replay.provider.replay.usecase

import fr.m6.m6replay.provider.replay.api.ReplayServer

import javax.inject.Inject

class GetProgramFromIdUseCase @Inject constructor(val server: ReplayServer)
