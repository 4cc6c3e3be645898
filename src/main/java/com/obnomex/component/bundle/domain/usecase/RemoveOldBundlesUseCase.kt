/*
 * Deletes the zip files of a bundle version that has been replaced, covering every device density.
 */
package com.obnomex.component.bundle.domain.usecase

import com.obnomex.component.bundle.models.DeviceDensity
import javax.inject.Inject

class RemoveOldBundlesUseCase @Inject constructor(
    private val getBundleFileUseCase: GetBundleFileUseCase
) {

    fun removeOldBundles(
        newVersion: Int,
        oldVersion: Int,
    ) {
        // Nothing is deleted when the version has not changed or the old version is -1; otherwise
        // each density maps to the file getBundleFile resolves, for example "3.zip" or "3-<density
        // value>.zip" for version 3, and only files that exist are deleted.
        when (oldVersion) {
            newVersion, -1 -> emptyList()
            else ->
                DeviceDensity.values()
                    .map { deviceDensity -> getBundleFileUseCase.getBundleFile(oldVersion, deviceDensity) }
                    .filter { it.exists() }
        }.forEach { it.delete() }
    }
}
