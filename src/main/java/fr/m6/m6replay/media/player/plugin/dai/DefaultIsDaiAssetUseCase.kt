package fr.m6.m6replay.media.player.plugin.dai

import com.obnomex.feature.player.domain.dai.IsDaiAssetUseCase

import com.obnomex.component.layout.model.player.Asset

import javax.inject.Inject

/**
 * open so it can be subclassed, but invoke is final and cannot be overridden.
 */
open class DefaultIsDaiAssetUseCase @Inject constructor() : IsDaiAssetUseCase {
    final override operator fun invoke(asset: Asset): Boolean {
        // no-op: without a DAI plugin no asset is treated as DAI
        return false
    }
}
