/*
 * DRM metadata variant wrapping a DrmConfig, a type distinct from LayoutDrmMetaData.
 */
package player.content

import com.obnomex.component.layout.model.player.DrmConfig

data class OfflineDrmMetaData(
    val drmConfig: DrmConfig
) : DrmMetaData()
