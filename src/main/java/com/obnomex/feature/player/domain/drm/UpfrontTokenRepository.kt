package com.obnomex.feature.player.domain.drm

/**
 * Implemented by UpfrontTokenRepositoryImpl. Its callers call no member of it.
 */
interface UpfrontTokenRepository
