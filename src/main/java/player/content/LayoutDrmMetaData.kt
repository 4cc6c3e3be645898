/*
 * DRM metadata variant that wraps a single DrmConfig.
 */
package player.content

import com.obnomex.component.layout.model.player.DrmConfig

data class LayoutDrmMetaData(val drmConfig: DrmConfig) : DrmMetaData()
