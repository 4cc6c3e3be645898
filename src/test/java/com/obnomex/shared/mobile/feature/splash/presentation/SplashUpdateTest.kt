package com.obnomex.shared.mobile.feature.splash.presentation

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.obnomex.feature.splash.domain.usecase.tasks.UpdaterTask
import com.obnomex.shared.mobile.activity.SplashActivity
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import splash.SplashTaskNode
import splash.SplashTaskTree
import toothpick.config.Module
import java.util.concurrent.TimeUnit

/** The launcher's splash shows the update that the app-launch config asks for: a forced one keeps it stopped, an optional one can be skipped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashUpdateTest {

    private lateinit var controller: ActivityController<SplashActivity>

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    // The splash with the program's updater node alone (the tasks before it need the app-launch servers), and
    // the update dialog it shows once the app-launch config serves a latest version above the app's.
    private fun splashWithUpdateDialog(minimumVersion: String): Pair<SplashActivity, DialogFragment?> {
        val scope = BaseApplication.getInstance().scope
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(mapOf("applaunchReloadTime" to "3600",
            "updateMinimumVersion" to minimumVersion, "updateLatestVersion" to "2000000000",
            "updateTitle" to "New version", "updateMessage" to "Please update", "updateStoreUrl" to "market://details?id=app"), emptySet())
        scope.installTestModules(object : Module() {
            init {
                bind(SplashTaskTree::class.java).toInstance(object : SplashTaskTree {
                    override val nodes: Set<SplashTaskNode>
                        get() = setOf(SplashTaskNode(scope.getInstance(UpdaterTask::class.java), "updater", 2, emptySet()))
                })
            }
        })

        controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        var dialog: DialogFragment? = null
        waitFor {
            dialog = splash.supportFragmentManager.findFragmentByTag("TAG_UPDATER_DIALOG") as DialogFragment?
            dialog?.dialog != null
        }
        return splash to dialog
    }

    // The splash tasks run on background threads; the main looper hands their results on.
    private fun waitFor(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        return condition()
    }

    @Test
    fun anUpdateBelowTheMinimumVersionShowsTheUpdateDialogAndTheSplashStays() {
        val (splash, dialog) = splashWithUpdateDialog(minimumVersion = "2000000000")
        assertTrue(dialog?.dialog?.isShowing == true)
        // A forced update can't be skipped: the splash neither goes on nor closes.
        assertEquals(false, dialog!!.requireArguments().getBoolean("ARGS_SKIPPABLE"))
        assertFalse(splash.isFinishing)
    }

    @Test
    fun backFromTheStoreAfterAForcedUpdateTheUpdateDialogShowsAgain() {
        val (_, dialog) = splashWithUpdateDialog(minimumVersion = "2000000000")
        // The store opened over the splash; back from it, the splash resumes.
        controller.pause().stop().restart().start().resume()
        assertTrue(waitFor { controller.get().supportFragmentManager.findFragmentByTag("TAG_UPDATER_DIALOG").let { it !== dialog && (it as DialogFragment?)?.dialog?.isShowing == true } })
    }

    @Test
    fun anOptionalUpdateCanBeSkippedAndTheSplashGoesOnToTheHomeScreen() {
        val (splash, dialog) = splashWithUpdateDialog(minimumVersion = "0")
        assertTrue(dialog?.dialog?.isShowing == true)
        assertFalse(splash.isFinishing)
        (dialog!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // The splash goes on: it opens the home screen and closes.
        assertTrue(waitFor { splash.isFinishing })
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(HomeActivity::class.java.name in started)
    }
}
