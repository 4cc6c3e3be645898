package com.obnomex.feature.player.domain.heartbeat.repository

/**
 * Implemented by HeartbeatRepositoryImpl. Its callers call no member of it.
 */
interface HeartbeatRepository
