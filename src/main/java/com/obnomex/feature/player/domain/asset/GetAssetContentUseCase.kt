/*
 * Picks the stream asset for the player. The device's Widevine level becomes hardware, software or
 * unknown DRM, and hardware drops to software when a device setting or the repository forces it.
 * The active network's downstream bandwidth selects HD or SD. Assets are filtered by the dynamic
 * parameters from GetAssetConfigsUseCase, then by DRM type and quality. A hardware-DRM result is
 * paired with a software-DRM fallback of the same quality when a non-DAI one exists.
 */
package com.obnomex.feature.player.domain.asset

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import player.content.AssetContent
import assetcontent.DualAssetContent
import assetcontent.SingleAssetContent
import assetfilter.filterByDrmType
import assetfilter.filterByDynamicAssetParameters
import assetfilter.findByQuality
import com.obnomex.component.layout.domain.core.model.player.Asset
import com.obnomex.component.layout.domain.core.model.player.DrmType
import com.obnomex.component.layout.domain.core.model.player.Quality
import com.obnomex.feature.player.data.drm.DeviceDrmTypeRepositoryImpl
import com.obnomex.feature.player.data.settings.DeviceSettingsPreferencesRepositoryImpl
import com.obnomex.feature.player.domain.drm.usecase.GetDeviceDrmTypeUseCase
import com.obnomex.feature.player.domain.dai.IsDaiAssetUseCase
import drm.StringDrmLevel
import drmutils.DrmUtils
import javax.inject.Inject
import network.NetworkHelperHolder
import hu.welnovik.android.rtlmost.R

/**
 * Get the asset and their drm
 *
 * The content return regroup in one class the assets and drmType
 */
class GetAssetContentUseCase @Inject constructor(
        private val context: Context,
        private val getDeviceDrmTypeUseCase: GetDeviceDrmTypeUseCase,
        private val isDaiAssetUseCase: IsDaiAssetUseCase,
        private val getAssetConfigsUseCase: GetAssetConfigsUseCase
) {
    fun invoke(
        assets: List<Asset>
    ): AssetContent? {

        // The cast to the concrete repository is needed for its settings provider and
        // forced-software flag used below.
        val deviceDrmTypeRepository = getDeviceDrmTypeUseCase.deviceDrmTypeRepository as DeviceDrmTypeRepositoryImpl
        val securityLevel = DrmUtils.getWidevineSecurityLevel()
        // Only a string level is read; a level of another type, or any string other than L1 or L3,
        // leaves the device UNKNOWN.
        var deviceType = if (securityLevel is StringDrmLevel) {
            when (securityLevel.level) {
                "L1" -> DrmType.HARDWARE
                "L3" -> DrmType.SOFTWARE
                else -> DrmType.UNKNOWN
            }
        } else {
            DrmType.UNKNOWN
        }
        // Hardware DRM is downgraded when limited by the device setting or by the repository
        if (deviceType == DrmType.HARDWARE) {
            val deviceSettings =
                deviceDrmTypeRepository.deviceSettingsProvider.repository as DeviceSettingsPreferencesRepositoryImpl
            val limitWidevine = deviceSettings.preferences.getBoolean(
                deviceSettings.context.getString(R.string.device_settings_limit_widevine_l3_key), false)
            // Either condition alone is enough; the setting defaults to false when it was never
            // stored.
            if (limitWidevine || deviceDrmTypeRepository.isSoftwareDrmForced()) {
                deviceType = DrmType.SOFTWARE
            }
        }

        val networkHelper = NetworkHelperHolder.networkHelper
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        // A missing manager, active network or capabilities yields false and therefore SD. For
        // example, 60,000 kbps gives true and 20,000 gives false.
        val isHighBandwidth = connectivityManager?.run {
            networkHelper.getActiveNetwork(this)?.run {
                getNetworkCapabilities(this)?.run {
                    linkDownstreamBandwidthKbps >= 54_000
                }
            }
        } ?: false

        val quality = if (isHighBandwidth) Quality.HD else Quality.SD

        val assetsSorted =
            assets.filterByDynamicAssetParameters(getAssetConfigsUseCase.loadAssetConfigs())

        // The elvis return exits with null when filtering or the quality lookup finds nothing, so
        // the fallback search never runs.
        val mainAsset = assetsSorted
            .filterByDrmType(deviceType)
            .findByQuality(quality)
            ?.let { asset -> SingleAssetContent(asset) }
            ?: return null

        /* Adding a software DRM asset when the main asset uses hardware DRM */
        if (mainAsset.asset.drm?.type == DrmType.HARDWARE) {
            // Excluding the main asset keeps the fallback a different entry; if nothing matches,
            // execution falls through and returns the single asset.
            assetsSorted.filterNot { it == mainAsset.asset }
                .filterNot { isDaiAssetUseCase.invoke(it) }
                .filterByDrmType(DrmType.SOFTWARE)
                .findByQuality(quality)
                ?.let { asset -> SingleAssetContent(asset) }
                ?.let { return DualAssetContent(mainAsset, it) }
        }

        return mainAsset
    }
}
