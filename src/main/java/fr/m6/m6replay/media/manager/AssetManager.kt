package fr.m6.m6replay.media.manager

import android.content.Context
import com.obnomex.component.layout.model.player.Asset
import fr.m6.m6replay.media.component.PlayerComponentLocator
import app.resource.UriResource
import player.content.AssetContent
import player.content.FallbackableAssetContent
import player.content.SingleAssetContent
import fr.m6.m6replay.feature.drm.DrmTypeManager
import fr.m6.m6replay.model.replay.AssetConfig
import fr.m6.m6replay.provider.AssetConfigProvider
import app.media.SecurityLevel
import app.media.querySecurityLevel
import app.media.hasHighBandwidth
import com.obnomex.component.layout.domain.core.model.player.DrmType as DrmSecurityLevel
import com.obnomex.component.layout.domain.core.model.player.Quality as VideoQuality
import app.live.items.ItemPredicate
import javax.inject.Inject

class AssetManager @Inject constructor(
    drmTypeManager: DrmTypeManager,
    val context: Context,
    val assetConfigProvider: AssetConfigProvider,
    val isAssetFallbackableUseCase: ItemPredicate
) {

    /**
     * Computed once, when the manager is built. "L1" maps to HARDWARE and "L3" to SOFTWARE; any
     * other or unknown level becomes UNKNOWN.
     */
    val drmType = run {
        var level = when (val securityLevel = querySecurityLevel()) {
            is SecurityLevel.Known -> when (securityLevel.level) {
                "L1" -> DrmSecurityLevel.HARDWARE
                "L3" -> DrmSecurityLevel.SOFTWARE
                else -> DrmSecurityLevel.UNKNOWN
            }
            else -> DrmSecurityLevel.UNKNOWN
        }

        // A HARDWARE level drops to SOFTWARE when the device settings limit Widevine to L3, or
        // when the device model is in the player config's DRM list. A null list leaves the level
        // unchanged.
        if (level == DrmSecurityLevel.HARDWARE) {
            if (drmTypeManager.deviceSettingsPreferencesManager.isWidevineL3Limited) {
                level = DrmSecurityLevel.SOFTWARE
            } else {
                val drmWhitelist = drmTypeManager.playerConfig.whitelistDrm()
                if (drmWhitelist?.contains(drmTypeManager.deviceModelProvider.getDeviceModel()) == true) {
                    level = DrmSecurityLevel.SOFTWARE
                }
            }
        }

        level
    }

    /**
     * The playerParameters key of an asset, "<provider>_<format>_<container>" (as MediaContent
     * builds it).
     */
    private fun assetConfigKey(asset: Asset) = asset.provider + "_" + asset.format + "_" + asset.container

    /**
     * Assets with no config entry are dropped, and the rest are ordered by config rank. sortedWith
     * is stable, so equal ranks keep their input order. The player parameters are parsed on first
     * access.
     */
    fun filterAssetsByConfig(assets: List<Asset>) = assetConfigProvider.playerParameters.let { playerParameters ->
        buildList {
            assets.forEach { asset ->
                playerParameters[assetConfigKey(asset)]?.let { assetConfig -> add(asset to assetConfig) }
            }
        }.sortedWith(AssetComparator()).map { it.first }
    }

    /**
     * Assets with DRM are kept only if their type is at or above the requested level in
     * DrmSecurityLevel's order.
     */
    fun filterByDrmType(assets: List<Asset>, drmType: DrmSecurityLevel) = assets.filter { asset ->
        // Assets without DRM are kept whatever the requested level
        asset.drm.let { drm -> drm == null || drm.type >= drmType }
    }

    /**
     * The first m3u8 or h264 asset below the requested quality wins. Failing that, the first exact
     * match wins, then the last asset. An empty list gives null.
     */
    fun findAssetByQuality(assets: List<Asset>, quality: VideoQuality): Asset? {
        var asset = assets.firstOrNull { it.quality < quality && (it.container == "m3u8" || it.container == "h264") }
        if (asset == null) {
            asset = assets.firstOrNull { it.quality == quality } ?: assets.lastOrNull()
        }
        return asset
    }

    fun createDrmEntry(asset: Asset?): AssetContent? {
        if (asset == null) {
            return null
        }

        val playerParameters = assetConfigProvider.playerParameters

        val assetConfig = playerParameters[assetConfigKey(asset)]

        // The asset's configured layout class is used, or the default class name if there is none.
        // If neither resolves, no content is built.
        val layout = assetConfig?.value?.let { PlayerComponentLocator.getPlayerComponent<UriResource>(it) }
            ?: PlayerComponentLocator.sDefaultName?.let { PlayerComponentLocator.getPlayerComponent<UriResource>(it) }

        return layout?.let { SingleAssetContent(asset, it) }
    }

    companion object {
        @JvmStatic
        fun AssetManager.selectAsset(assets: List<Asset>): AssetContent? {
            val drmType = drmType
            val quality = if (hasHighBandwidth(context)) VideoQuality.HD else VideoQuality.SD

            val filteredByConfigAssets = filterAssetsByConfig(assets)

            val primary = createDrmEntry(findAssetByQuality(filterByDrmType(filteredByConfigAssets, drmType), quality))

            // The cast holds because createDrmEntry only ever returns SingleAssetContent. The
            // secondary asset is picked from the other configured assets at SOFTWARE level.
            // Without a secondary, the primary is returned alone.
            if (primary != null && isAssetFallbackableUseCase.matches(primary)) {
                val asset = (primary as SingleAssetContent).asset
                val filteredAssets = filteredByConfigAssets.filter { it != asset }

                val secondary = createDrmEntry(findAssetByQuality(filterByDrmType(filteredAssets, DrmSecurityLevel.SOFTWARE), quality))

                if (secondary != null) {
                    return FallbackableAssetContent(primary, secondary)
                }
            }

            return primary
        }
    }

    /**
     * Orders by config rank, lowest first.
     */
    class AssetComparator : Comparator<Pair<Asset, AssetConfig>> {
        override fun compare(asset1: Pair<Asset, AssetConfig>, asset2: Pair<Asset, AssetConfig>) = compareValues(asset1.second.rank, asset2.second.rank)
    }
}
