/*
 * DRM metadata variant that carries a single DrmConfig value.
 */
package fr.m6.m6replay.media.model

import com.obnomex.component.layout.model.player.DrmConfig

internal data class LayoutDrmMetaData(
    val drmConfig: DrmConfig,
) : DrmMetaData()
