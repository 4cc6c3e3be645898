/*
 * Chooses the asset to play for a video and wraps it in MediaContent, or queues a DRM error
 * instead. The device's DRM type comes from the reported security level and may be lowered by a
 * user setting or the chipset check. Network bandwidth then decides between HD and SD. Assets are
 * filtered, narrowed to that DRM type and picked by quality. A hardware-DRM pick is paired with a
 * software-DRM fallback when one exists.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.obnomex.component.layout.domain.core.model.VideoItem
import com.obnomex.component.layout.domain.core.model.player.DrmType
import com.obnomex.component.layout.domain.core.model.player.Quality
import com.obnomex.feature.player.data.drm.DeviceDrmTypeRepositoryImpl
import com.obnomex.feature.player.data.settings.DeviceSettingsPreferencesRepositoryImpl
import com.obnomex.feature.player.domain.asset.GetAssetContentUseCase
import assetselection.filterAssets
import assetfilter.filterByDrmType
import assetselection.selectByQuality
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import playererror.PlayerError
import player.content.AssetContent
import assetcontent.CombinedAssetContent
import assetcontent.SingleAssetContent
import com.obnomex.component.layout.domain.core.model.Layout as LayoutModel
import itemqueue.ItemQueue
import fr.m6.m6replay.media.model.MediaContent
import hu.welnovik.android.rtlmost.R
import app.media.SecurityLevel.Known as DrmLevelReady
import app.media.querySecurityLevel
import network.ActiveNetworkProviders
import javax.inject.Inject

class CreateMediaContentUseCase @Inject constructor(
    private val getAssetContentUseCase: GetAssetContentUseCase,
    private val addErrorQueueItemUseCase: AddErrorQueueItemUseCase
) {
    /**
     * Returns null only after adding an error queue item through AddErrorQueueItemUseCase, so
     * callers just stop.
     */
    fun create(
        controller: MediaPlayer,
        queue: ItemQueue,
        layout: LayoutModel,
        videoItem: VideoItem,
        entityType: String,
        entityId: String
    ): MediaContent? {
        val assets = videoItem.video.assets
        val deviceDrmTypeRepository =
            getAssetContentUseCase.deviceDrmTypeProvider.repository as DeviceDrmTypeRepositoryImpl
        val drmLevel = querySecurityLevel()
        // Only a Known security level is mapped: L1 gives HARDWARE and L3 gives SOFTWARE. Any
        // other level string, or a result that is not Known, gives UNKNOWN.
        var deviceDrmType = if (drmLevel is DrmLevelReady) {
            when (drmLevel.level) {
                "L1" -> DrmType.HARDWARE
                "L3" -> DrmType.SOFTWARE
                else -> DrmType.UNKNOWN
            }
        } else {
            DrmType.UNKNOWN
        }
        if (deviceDrmType == DrmType.HARDWARE) {
            // Fall back to L3 when the device settings limit Widevine to L3
            val deviceSettings =
                deviceDrmTypeRepository.deviceSettingsProvider.repository as DeviceSettingsPreferencesRepositoryImpl

            // A missing preference reads as false, so without the setting the device stays
            // HARDWARE unless isL3OnlyChipset is true.
            val limitToL3 = deviceSettings.getPreferences().getBoolean(
                deviceSettings.context.getString(R.string.device_settings_limit_widevine_l3_key),
                false
            )
            if (limitToL3 || deviceDrmTypeRepository.isL3OnlyChipset()) {
                deviceDrmType = DrmType.SOFTWARE
            }
        }

        val connectivityManager =
            ContextCompat.getSystemService(getAssetContentUseCase.context, ConnectivityManager::class.java)
        val networkCapabilities = connectivityManager
            ?.let { ActiveNetworkProviders.current.getActiveNetwork(it) }
            ?.let { connectivityManager.getNetworkCapabilities(it) }
        // The connectivity service, the active network and its capabilities must all be present,
        // otherwise the quality is SD. Example: 60000 kbps downstream gives HD, 20000 gives SD,
        // and exactly 54000 still gives HD.
        val deviceQuality =
            if (networkCapabilities != null && networkCapabilities.linkDownstreamBandwidthKbps >= 54_000) {
                Quality.HD
            } else {
                Quality.SD
            }

        // When selectByQuality finds nothing after the provider's filter and the DRM type filter,
        // assetContent is null and the error path below runs.
        val assetContent: AssetContent? = assets
            .filterAssets(getAssetContentUseCase.assetFilterProvider.get())
            .let { filteredAssets ->
                filteredAssets
                    .filterByDrmType(deviceDrmType)
                    .selectByQuality(deviceQuality)
                    ?.let {
                        val firstAsset = SingleAssetContent(it)
                        // A hardware DRM asset gets a software DRM asset as fallback
                        if (firstAsset.asset.drm?.type == DrmType.HARDWARE) {
                            // The fallback is searched among the other filtered assets at the same
                            // quality, skipping the first pick and any asset isDaiAsset accepts;
                            // with none found the first asset is used alone.
                            filteredAssets
                                .filter { asset -> asset != firstAsset.asset }
                                .filter { asset -> !getAssetContentUseCase.isDaiAssetUseCase.isDaiAsset(asset) }
                                .filterByDrmType(DrmType.SOFTWARE)
                                .selectByQuality(deviceQuality)
                                ?.let { asset ->
                                    CombinedAssetContent(firstAsset, SingleAssetContent(asset))
                                } ?: firstAsset
                        } else {
                            firstAsset
                        }
                    }
            }

        if (assetContent == null) {
            // Every failure to find an asset is reported as DRM_ERROR, whatever filter removed the
            // candidates.
            addErrorQueueItemUseCase.handleError(controller, PlayerError.DRM_ERROR, queue, entityType, entityId)
            return null
        }

        return MediaContent(layout, assetContent, videoItem)
    }
}
