/*
 * Implements HeartbeatRepository over an injected HeartbeatServer, its single constructor
 * dependency.
 */
package com.obnomex.feature.player.data.heartbeat

import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatServer
import com.obnomex.feature.player.domain.heartbeat.repository.HeartbeatRepository
import javax.inject.Inject

class HeartbeatRepositoryImpl @Inject internal constructor(
    private val heartbeatServer: HeartbeatServer,
) : HeartbeatRepository
