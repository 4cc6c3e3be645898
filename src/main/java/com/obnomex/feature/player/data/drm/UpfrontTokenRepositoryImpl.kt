/*
 * Implements UpfrontTokenRepository on top of an injected DrmServer, its single constructor
 * dependency.
 */
package com.obnomex.feature.player.data.drm

import com.obnomex.feature.player.data.drm.remote.DrmServer
import com.obnomex.feature.player.domain.drm.UpfrontTokenRepository
import javax.inject.Inject

class UpfrontTokenRepositoryImpl @Inject internal constructor(
    private val drmServer: DrmServer,
) : UpfrontTokenRepository
