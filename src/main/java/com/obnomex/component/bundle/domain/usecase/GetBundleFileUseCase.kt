/*
 * Resolves where bundle zip files live inside the app's private "bundle" directory, naming each
 * file after a bundle version and, optionally, a device density.
 */
package com.obnomex.component.bundle.domain.usecase

import android.content.Context
import com.obnomex.component.bundle.models.DeviceDensity
import java.io.File
import java.util.Locale
import javax.inject.Inject

class GetBundleFileUseCase @Inject constructor(
    private val context: Context
) {
    /**
     * Fills the name pattern with args using the default locale and places it in the "bundle"
     * directory; the returned File need not exist.
     */
    internal fun getFile(format: String, vararg args: Any): File {
        val dir = context.getDir("bundle", Context.MODE_PRIVATE)
        if (dir?.exists() == false) {
            dir.createNewFile()
        }
        return File(
            dir,
            String.format(Locale.getDefault(), format, *args)
        )
    }

    /**
     * Prefers "<version>.zip" and falls back to "<version>-<density value>.zip"; for version 7,
     * "7.zip" is returned if present, otherwise the density-specific name, even if that file is
     * missing too.
     */
    fun getBundleFile(version: Int, deviceDensity: DeviceDensity): File {
        val file = getFile(BUNDLE_FILE_NAME_FORMAT, version)
        return if (file.exists()) {
            file
        } else {
            getFile(BUNDLE_FILE_DENSITY_NAME_FORMAT, version, deviceDensity.value)
        }
    }

    companion object {
        private const val BUNDLE_FILE_NAME_FORMAT = "%d.zip"
        private const val BUNDLE_FILE_DENSITY_NAME_FORMAT = "%d-%s.zip"
    }
}
