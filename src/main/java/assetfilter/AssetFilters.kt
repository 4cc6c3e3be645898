package assetfilter

import com.obnomex.component.layout.domain.core.model.player.Asset
import com.obnomex.component.layout.domain.core.model.player.DrmType

/**
 * The assets that a device with the given DRM level can play: those without DRM, and those whose
 * DRM type is the given one or comes after it (HARDWARE, SOFTWARE, UNKNOWN), as
 * AssetManager.filterByDrmType keeps them.
 */
fun List<Asset>.filterByDrmType(drmType: DrmType): List<Asset> = filter { asset ->
    asset.drm.let { drm -> drm == null || drm.type >= drmType }
}
