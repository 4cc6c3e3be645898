/*
 * Checks whether the local resource bundle matches the configured version and the device's density
 * bucket, fetches a new one when it does not, and serves asset streams from the opened bundle.
 * updateBundle reads the target version from config and the last saved version from shared
 * preferences, then picks a density and asks GetBundleFileUseCase for the target file. An existing
 * file is opened straight into BundleContentProvider.bundleSource. Otherwise the file is fetched
 * through SaveNewBundleAndUpdateVersionUseCase, and old bundles are removed first when the version
 * rose. openAsset reads from that static source, and completion fires once an update succeeds.
 */
package com.obnomex.component.bundle.repository

import android.content.Context
import android.util.DisplayMetrics
import bundlesource.BundleSource
import com.obnomex.component.bundle.analytics.BundleTaggingPlan
import com.obnomex.component.bundle.domain.usecase.GetBundleFileUseCase
import com.obnomex.component.bundle.domain.usecase.RemoveOldBundlesUseCase
import com.obnomex.component.bundle.domain.usecase.SaveNewBundleAndUpdateVersionUseCase
import com.obnomex.component.bundle.inject.BundleConfig
import com.obnomex.component.bundle.managers.BundleDensityManager
import com.obnomex.component.bundle.managers.BundleSharedPreferencesManager
import com.obnomex.component.bundle.managers.BundleVersionManager
import com.obnomex.component.bundle.models.DeviceDensity
import com.obnomex.component.bundle.provider.BundleContentProvider
import com.obnomex.component.config.domain.ConfigImpl
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BundleRepository @Inject constructor(
    private val densityManager: BundleDensityManager,
    private val versionManager: BundleVersionManager,
    private val bundleConfig: BundleConfig,
    private val sharedPreferencesManager: BundleSharedPreferencesManager,
    private val saveNewBundleUseCase: SaveNewBundleAndUpdateVersionUseCase,
    private val removeOldBundlesUseCase: RemoveOldBundlesUseCase,
    private val getBundleFileUseCase: GetBundleFileUseCase,
    private val bundleTaggingPlan: BundleTaggingPlan
) {

    /**
     * A CompletableSubject replays its terminal event, so late subscribers still see completion.
     * Repeated onComplete calls after the first have no effect.
     */
    private val completionSubject = CompletableSubject.create()

    // Completed once a bundle is available
    val completion: CompletableSubject = completionSubject

    /**
     * Volatile so other threads see the latest result that updateBundle stored.
     */
    @Volatile
    var updated = false

    /**
     * Never throws. A null bundleSource or a missing entry becomes an IOException, and any
     * Throwable is reported to bundleTaggingPlan with the path before null is returned.
     */
    fun openAsset(assetFilePath: String): InputStream? {
        return try {
            BundleContentProvider.bundleSource?.getInputStream(assetFilePath)
                ?: throw IOException("File at path $assetFilePath was requested but not found in bundle")
        } catch (error: Throwable) {
            bundleTaggingPlan.reportAssetError(assetFilePath, error)
            null
        }
    }

    /**
     * Returns true when a bundle for the configured version and density is usable, and stores the
     * same value in updated.
     */
    internal fun updateBundle(): Boolean {
        val bundleVersion = versionManager.bundleConfig.config.getInt("bundleVersion")
        // The file name and key must match the private constants in
        // BundleSharedPreferencesManager. The default is -1 when nothing has been saved, so any
        // configured version of 0 or more counts as newer.
        val sharedPreferences = sharedPreferencesManager.context.getSharedPreferences(BUNDLE_SHARED_PREFS, Context.MODE_PRIVATE)
        val localBundleVersion = sharedPreferences.getInt(BUNDLE_VERSION, -1)

        // Maps densityDpi to a bucket, for example 240 (DENSITY_HIGH) becomes HDPI. Any value
        // above XHIGH, and any value not listed such as 420, falls to XXHDPI.
        val density = when (densityManager.context.applicationContext.resources.displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW, DisplayMetrics.DENSITY_MEDIUM -> DeviceDensity.MDPI
            DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_TV -> DeviceDensity.HDPI
            DisplayMetrics.DENSITY_XHIGH -> DeviceDensity.XHDPI
            else -> DeviceDensity.XXHDPI
        }

        // Declared outside the try so that the catch can delete the file.
        var newFile: File? = null
        var isUpdated = false

        try {
            newFile = getBundleFileUseCase(bundleVersion, density)
            // Order matters, because an existing file wins even if the version is newer. With
            // config 5, local 4 and no file, the result is NEW_VERSION. With config 5, local 5 and
            // no file (for example after a density change), it is NEW_DENSITY.
            val updateType = when {
                newFile.exists() -> BundleUpdateType.NONE
                bundleVersion > localBundleVersion -> BundleUpdateType.NEW_VERSION
                else -> BundleUpdateType.NEW_DENSITY
            }

            when (updateType) {
                BundleUpdateType.NONE -> {
                    // The only branch here that sets bundleSource. In the other branches the
                    // result comes solely from the save use case.
                    BundleContentProvider.bundleSource = BundleSource(newFile.path)
                    isUpdated = true
                }
                BundleUpdateType.NEW_VERSION -> {
                    // Gets both the new and the previously saved version before the new file is
                    // fetched.
                    removeOldBundlesUseCase(bundleVersion, localBundleVersion)
                    val newBundleUrl = buildBundleUrl(bundleVersion, density)
                    isUpdated = saveNewBundleUseCase(newBundleUrl, newFile, bundleVersion)
                }
                BundleUpdateType.NEW_DENSITY -> {
                    val newBundleUrl = buildBundleUrl(bundleVersion, density)
                    isUpdated = saveNewBundleUseCase(newBundleUrl, newFile, bundleVersion)
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught. Deleting the target keeps a partly written file from
            // passing the exists() check on the next call, and isUpdated stays false. Other
            // exceptions propagate.
            newFile?.delete()
        }

        // A failed update leaves completion pending, so a later successful call can still complete
        // it.
        if (isUpdated) {
            completionSubject.onComplete()
        }

        val result = isUpdated
        // Written after completion is signalled, so a reader may see completion before updated
        // becomes true.
        updated = result
        return result
    }

    /**
     * For bundleBaseUrl B, version 7 and XHDPI, the URL is "B/7/xhdpi.zip". Locale.US keeps the
     * digits ASCII. The config must be a ConfigImpl, otherwise the cast throws ClassCastException,
     * which the IOException catch does not handle.
     */
    private fun buildBundleUrl(version: Int, density: DeviceDensity) = String.format(
        Locale.US, "%s/%d/%s.zip",
        ConfigImpl.getString("bundleBaseUrl", (bundleConfig.config as ConfigImpl).getValues()), version, density.value
    )

    /**
     * Chosen on each call from file existence and the version comparison. Only NEW_VERSION also
     * removes old bundles.
     */
    enum class BundleUpdateType {
        NONE,
        NEW_VERSION,
        NEW_DENSITY;
    }

    companion object {
        private const val BUNDLE_SHARED_PREFS = "BUNDLE"
        private const val BUNDLE_VERSION = "version"
    }
}
