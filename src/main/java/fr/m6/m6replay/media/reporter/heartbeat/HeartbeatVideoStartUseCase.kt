package fr.m6.m6replay.media.reporter.heartbeat

import javax.inject.Inject

/**
 * Receives HeartbeatServer through injection, resolved from the requesting scope.
 */
class HeartbeatVideoStartUseCase @Inject constructor(private val heartbeatServer: HeartbeatServer)
