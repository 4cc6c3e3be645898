/*
 * Injectable holder of a player config and a DRM callback; it declares no methods.
 */
package fr.m6.m6replay.media.drm

import javax.inject.Inject

import fr.m6.m6replay.component.config.PlayerConfig

class OnlineDrmSessionManagerFactory @Inject constructor(
    private val playerConfig: PlayerConfig,
    private val mediaDrmCallback: WidevineDrmTodayMediaDrmCallback
)
