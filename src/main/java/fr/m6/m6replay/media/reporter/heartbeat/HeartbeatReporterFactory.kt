/*
 * Bundles the start and consuming heartbeat use cases into one injectable holder.
 */
package fr.m6.m6replay.media.reporter.heartbeat

import javax.inject.Inject

class HeartbeatReporterFactory @Inject constructor(
    val startUseCase: HeartbeatVideoStartUseCase,
    val consumingUseCase: HeartbeatVideoConsumingUseCase
)
