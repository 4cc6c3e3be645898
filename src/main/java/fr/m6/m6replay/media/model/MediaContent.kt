/*
 * Base for playable content built from a layout. It extracts the video items of the "Player"
 * block, lets subclasses choose one, and lazily resolves that item's assets into an AssetContent.
 * Resolution keeps configured assets, sorts them, attaches player components, then applies the
 * DRM-type and quality preference. A hardware-DRM choice is wrapped with a software-DRM
 * alternative, which the Fallbackable members expose and toggle.
 */
package fr.m6.m6replay.media.model

import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.component.layout.model.player.Asset
import com.obnomex.component.layout.data.core.model.player.DrmType
import com.obnomex.component.layout.domain.core.model.player.Quality
import fr.m6.m6replay.media.component.PlayerComponentLocator
import fr.m6.m6replay.media.filterAssetByDrmType
import fr.m6.m6replay.media.getAssetWithQualityPreference
import fr.m6.m6replay.model.replay.AssetConfig
import fr.m6.m6replay.model.replay.Fallbackable
import fr.m6.m6replay.provider.ReplayProvider

abstract class MediaContent(
    val layout: Layout,
    val drmType: DrmType,
    val quality: Quality,
) : Fallbackable {
    /**
     * Only the first block with the "Player" template is used. The result is null if there is no
     * such block, and non-video items are dropped.
     */
    val videoItems = layout.blocks.find { block ->
        block.content?.contentTemplateId == "Player"
    }?.content?.items?.mapNotNull { layoutBlockItem ->
        layoutBlockItem as? VideoItem
    }

    abstract val videoItem: VideoItem?

    val assetContent: AssetContent? by lazy {
        videoItem?.video?.assets?.let { assets: List<Asset> ->
            val assetConfigs = ReplayProvider.getAssetConfigs() ?: emptyMap()
            // Assets known to the configuration, ordered by sort index, with their player component
            val assetContents = assets.mapNotNull { asset ->
                assetConfigs[asset.provider + "_" + asset.format + "_" + asset.container]?.let { assetConfig: AssetConfig ->
                    Pair(asset, assetConfig)
                }
            }.sortedBy { (_, assetConfig: AssetConfig) ->
                assetConfig.mSortIndex
            }.mapNotNull { (asset: Asset, assetConfig: AssetConfig) ->
                val playerComponent = assetConfig.mPlayerName?.let {
                    PlayerComponentLocator.getPlayerComponent(it)
                } ?: PlayerComponentLocator.sDefaultName?.let {
                    PlayerComponentLocator.getPlayerComponent(it)
                }
                playerComponent?.let {
                    SingleAssetContent(asset, playerComponent)
                }
            }
            assetContents.filterAssetByDrmType(drmType).getAssetWithQualityPreference(quality)?.let { assetContent ->
                if (assetContent.asset.drm?.type == DrmType.HARDWARE) {
                    assetContents.filterAssetByDrmType(DrmType.SOFTWARE).getAssetWithQualityPreference(quality)?.let {
                        FallbackableAssetContent(assetContent, it)
                    }
                } else {
                    null
                } ?: assetContent
            }
        }
    }

    override val hasFallback: Boolean
        get() = assetContent is FallbackableAssetContent

    /**
     * Setting this has no effect without a fallback wrapper, and reading it then gives false.
     */
    override var useFallback: Boolean
        get() = (assetContent as? FallbackableAssetContent)?.useFallback ?: false
        set(value) {
            (assetContent as? FallbackableAssetContent)?.useFallback = value
        }
}
