/*
 * Checks bundle lookup and cleanup using files created in the app's private bundle directory, each
 * named by version with an optional density suffix. GetBundleFileUseCase picks the file for a
 * version and density. RemoveOldBundlesUseCase uses the same instance to delete an old version's
 * files when it is given a new version and an old version.
 */
package com.obnomex.component.bundle.domain.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obnomex.component.bundle.models.DeviceDensity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Downloaded resource bundles are kept per version; a new version removes the files of the old one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoveOldBundlesUseCaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val files = GetBundleFileUseCase(context)
    private val remove = RemoveOldBundlesUseCase(files)

    /**
     * Files are named version[-density].zip. The written text is irrelevant; only whether a file
     * exists counts.
     */
    private fun bundle(name: String) = File(context.getDir("bundle", Context.MODE_PRIVATE), name).apply { writeText("zip") }

    @Test
    fun aBundleWithoutDensityIsPreferredAndAnUpdateRemovesTheOldVersionsFiles() {
        val hdpi = bundle("3-hdpi.zip")
        val xhdpi = bundle("3-xhdpi.zip")
        val current = bundle("4.zip")
        // Version 3 has only density files, so XHDPI gets 3-xhdpi.zip. Version 4's 4.zip, which
        // has no density, is taken for XHDPI too.
        assertEquals(xhdpi, files.getBundleFile(3, DeviceDensity.XHDPI))
        assertEquals(current, files.getBundleFile(4, DeviceDensity.XHDPI))

        // An old version equal to the new one (4, 4), and an old version of -1, both leave the
        // version 3 files in place.
        remove.removeOldBundles(4, 4)
        remove.removeOldBundles(4, -1)
        assertTrue(hdpi.exists() && xhdpi.exists())

        // With old version 3, both density files of version 3 are deleted, and 4.zip stays.
        remove.removeOldBundles(4, 3)
        assertFalse(hdpi.exists() || xhdpi.exists())
        assertTrue(current.exists())
    }
}
