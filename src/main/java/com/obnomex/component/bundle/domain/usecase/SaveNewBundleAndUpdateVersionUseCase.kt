package com.obnomex.component.bundle.domain.usecase

import com.obnomex.component.bundle.managers.BundleSharedPreferencesManager
import com.obnomex.utils.logging.StackTraceTaggingPlan
import df0.e_2
import java.io.File
import javax.inject.Inject
import logging.MediaItemImages
import pe0.p_2

class SaveNewBundleAndUpdateVersionUseCase @Inject constructor(
    private val saveToFileUseCase: SaveToFileUseCase,
    private val sharedPreferencesManager: BundleSharedPreferencesManager,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan
) {

    /**
     * Any exception is logged and reported as false; true is returned only after the blocking wait
     * below returns.
     */
    fun saveBundle(
        bundleUrl: String,
        file: File,
        version: Int
    ): Boolean =
        try {
            val completable = p_2 {
                saveToFileUseCase(bundleUrl, file)
            }
                .o(e_2.c)
                .f {
                    // Version and path are saved together so that both refer to the same
                    // downloaded file.
                    sharedPreferencesManager.setBundleVersion(version)
                    sharedPreferencesManager.setBundleFilePath(file.absolutePath)
                }
            // Blocks until the download and the version update have completed
            val observer = oe0.e_2()
            completable.m(observer)
            observer.b()
            true
        } catch (e: Exception) {
            MediaItemImages.logException(stackTraceTaggingPlan, e)
            false
        }
}
