package bundlesource

import java.io.InputStream
import java.util.zip.ZipFile

/**
 * The bundle archive on disk (a zip file, see GetBundleFileUseCase) at [path]; its assets are read
 * by their path inside the archive.
 */
class BundleSource(val path: String) {

    private val zipFile by lazy { ZipFile(path) }

    /**
     * The asset's content, or null when the bundle holds no entry at [assetFilePath].
     */
    fun getInputStream(assetFilePath: String): InputStream? {
        val entry = zipFile.getEntry(assetFilePath) ?: return null
        return zipFile.getInputStream(entry)
    }
}
