package com.obnomex.feature.player.data.heartbeat

import com.obnomex.feature.player.data.heartbeat.remote.HeartbeatServer
import com.obnomex.feature.player.domain.heartbeat.repository.HeartbeatRepository
import javax.inject.Inject

/**
 * Depends only on HeartbeatServer.
 */
class HeartbeatRepositoryImpl @Inject internal constructor(
    private val heartbeatServer: HeartbeatServer,
) : HeartbeatRepository
