/*
 * Builds update infos around this package's own installed version code and checks what the update
 * manager returns: an optional dialog, a blocking dialog or nothing. Each text field holds a
 * different string, so the asserts show which field feeds each dialog text.
 */
package fr.m6.m6replay.helper

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.test.core.app.ApplicationProvider
import app.compat.VersionCompat
import app.ui2.MediaFileInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Self-update check at launch. The update info's fields: modifiedTime = latest version code, count = minimum SDK,
 * size = minimum version code, priority = show the dialog once every that many launches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdaterManagerImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The version code of the app under test; every info is built relative to it.
     */
    private val installed = VersionCompat.getVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    /**
     * Each text field holds a distinct string, so an assert names the field the manager read.
     */
    private fun info(latest: Long, minSdk: Int, minVersion: Long, priority: Int) = object : MediaFileInfo {
        override val uri: Uri = Uri.parse("https://store.example.test/app")
        override val path = "blocked title"
        override val name = "update message"
        override val mimeType = "blocked message"
        override val size = minVersion
        override val modifiedTime = latest
        override val checksum = "update title"
        override val priority = priority
        override val count = minSdk
    }

    @Test
    fun anOptionalUpdateIsOfferedOnceEveryPriorityLaunches() {
        val manager = UpdaterManagerImpl(context)
        val info = info(latest = installed + 10, minSdk = 1, minVersion = installed, priority = 2)

        // This is an optional update: the latest is ten above the installed version, the installed
        // version meets the minimum, and SDK 1 is met. The title comes from checksum and the
        // message from name.
        val first = manager.create(info) as UpdateCheckResult.UpdateDialog
        assertEquals(
            UpdateCheckResult.UpdaterDialogContent("update title", "update message", info.uri, true),
            first.content
        )
        // With priority 2, the second call on the same manager shows nothing and the third shows
        // the dialog again.
        assertSame(UpdateCheckResult.NoUpdate, manager.create(info))
        assertEquals(first.content, (manager.create(info) as UpdateCheckResult.UpdateDialog).content)
    }

    @Test
    fun aDeviceBelowTheMinimumSdkOnAnUnsupportedVersionIsBlockedWithoutLink() {
        // The device is one SDK below the minimum, and the installed version is one below the
        // minimum version.
        val info = info(latest = installed + 10, minSdk = Build.VERSION.SDK_INT + 1, minVersion = installed + 1, priority = 1)

        val content = (UpdaterManagerImpl(context).create(info) as UpdateCheckResult.UpdateDialog).content

        // The blocked texts come from path and mimeType, and no link is offered.
        assertEquals("blocked title", content.title)
        assertEquals("blocked message", content.message)
        assertNull(content.actionUri)
    }

    @Test
    fun anUpToDateAppShowsNothing() {
        // The latest version equals the installed one, so nothing is shown.
        assertSame(UpdateCheckResult.NoUpdate, UpdaterManagerImpl(context).create(info(installed, 1, 0, 1)))
    }
}
