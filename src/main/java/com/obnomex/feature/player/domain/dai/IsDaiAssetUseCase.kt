package com.obnomex.feature.player.domain.dai

import com.obnomex.component.layout.domain.core.model.player.Asset

/**
 * Whether an asset is served through dynamic ad insertion. DAI assets are left out when a fallback
 * asset is picked, since only the DAI plugin can play them.
 */
interface IsDaiAssetUseCase {
    operator fun invoke(asset: Asset): Boolean

    fun isDaiAsset(asset: Asset): Boolean = invoke(asset)
}
