package fr.m6.m6replay.media.manager

import android.content.Context
import com.android.billingclient.api.y_2
import com.obnomex.component.layout.data.core.model.player.Asset
import component.ComponentClassResolver
import fr.m6.m6replay.media.model.AssetContent
import fr.m6.m6replay.media.model.FallbackableAssetContent
import player.content.SingleAssetContent
import fr.m6.m6replay.feature.drm.DrmTypeManager
import fr.m6.m6replay.model.replay.AssetConfig
import fr.m6.m6replay.provider.AssetConfigProvider
import media.SecurityLevelChecker
import media.hasHighBandwidth
import model.DrmSecurityLevel
import model.VideoQuality
import usecase.IsAssetFallbackableUseCase
import javax.inject.Inject

class AssetManager @Inject constructor(
    drmTypeManager: DrmTypeManager,
    val context: Context,
    val assetConfigProvider: AssetConfigProvider,
    val isAssetFallbackableUseCase: IsAssetFallbackableUseCase
) {

    /**
     * Computed once, when the manager is built. "L1" maps to HARDWARE and "L3" to SOFTWARE; any
     * other or unknown level becomes UNKNOWN.
     */
    val drmType = run {
        var level = when (val securityLevel = SecurityLevelChecker.getSecurityLevel()) {
            is SecurityLevelChecker.SecurityLevel.Known -> when (securityLevel.level) {
                "L1" -> DrmSecurityLevel.HARDWARE
                "L3" -> DrmSecurityLevel.SOFTWARE
                else -> DrmSecurityLevel.UNKNOWN
            }
            else -> DrmSecurityLevel.UNKNOWN
        }

        // A HARDWARE level drops to SOFTWARE when the device settings restrict OPL revocation, or
        // when the device model is in the player config's DRM list. A null list leaves the level
        // unchanged.
        if (level == DrmSecurityLevel.HARDWARE) {
            if (drmTypeManager.deviceSettings.restrictOplRevocation()) {
                level = DrmSecurityLevel.SOFTWARE
            } else {
                val drmWhitelist = drmTypeManager.playerConfig.whitelistDrm()
                if (drmWhitelist?.contains(drmTypeManager.deviceModelProvider.deviceModel) == true) {
                    level = DrmSecurityLevel.SOFTWARE
                }
            }
        }

        level
    }

    /**
     * Assets with no config entry are dropped, and the rest are ordered by config rank. sortedWith
     * is stable, so equal ranks keep their input order. If player parameters are not loaded yet,
     * the result is empty.
     */
    fun filterAssetsByConfig(assets: List<Asset>) = assetConfigProvider.playerParameters.value?.let { playerParameters ->
        buildList {
            assets.forEach { asset ->
                playerParameters[y_2.u(asset)]?.let { assetConfig -> add(asset to assetConfig) }
            }
        }.sortedWith(AssetComparator()).map { it.first }
    } ?: emptyList()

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
     * match wins, then the last asset. The list must not be empty, because last() throws on an
     * empty list.
     */
    fun findAssetByQuality(assets: List<Asset>, quality: VideoQuality): Asset? {
        var asset = assets.firstOrNull { it.quality < quality && (it.container == "m3u8" || it.container == "h264") }
        if (asset == null) {
            asset = assets.firstOrNull { it.quality == quality } ?: assets.last()
        }
        return asset
    }

    fun createDrmEntry(asset: Asset?): AssetContent? {
        if (asset == null) {
            return null
        }

        val playerParameters = assetConfigProvider.playerParameters.value

        val assetConfig = playerParameters?.get(y_2.u(asset))

        // The asset's configured layout class is used, or the default class name if there is none.
        // If neither resolves, no content is built.
        val layout = assetConfig?.value?.let(ComponentClassResolver::resolveClass)
            ?: ComponentClassResolver.defaultClassName?.let(ComponentClassResolver::resolveClass)

        return layout?.let { SingleAssetContent(asset, it) }
    }

    companion object {
        @JvmStatic
        fun AssetManager.selectAsset(assets: List<Asset>): AssetContent? {
            val drmType = drmType
            val quality = if (context.hasHighBandwidth()) VideoQuality.HD else VideoQuality.SD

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
