/*
 * Shows the contextual download sheet for one video in a Robolectric activity. It checks the
 * sheet's title and its three action buttons, and that the first button enqueues the download
 * through DownloadManager and dismisses the sheet. DownloadManager is a java.lang.reflect.Proxy
 * that records each call's method name and arguments in calls, so the test can read back what the
 * sheet asked for. Both resource managers are bound to their real implementations in the
 * application scope.
 */
package downloadaction

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import binding.DownloadActionResourceManager
import com.obnomex.feature.offline.presentation.mobile.binder.DownloadActionResourceManagerImpl
import com.obnomex.shared.mobile.feature.offline.presentation.AndroidDownloadStatusDescriptionResourceManager
import downloadstatus.DownloadStatusDescriptionResourceManager
import fr.m6.m6replay.feature.offline.download.DownloadManager
import hu.welnovik.android.rtlmost.R
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContextualDownloadActionFragmentTest {

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun startsTheDownloadThroughTheDownloadManager() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Each entry holds the method name followed by its arguments, for example [enqueue, v1,
        // video, main, true].
        val calls = mutableListOf<List<Any?>>()
        val downloadManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DownloadManager::class.java)) { _, method, args ->
            calls += listOf(method.name) + (args?.toList() ?: emptyList())
            // getStatus reports a canceled download and isRunning answers true. The buttons
            // asserted below are the ones the sheet shows under that answer. Every other method,
            // enqueue included, returns null.
            when (method.name) {
                "getStatus" -> DownloadManager.Status.CanceledStatus
                "isRunning" -> true
                else -> null
            }
        } as DownloadManager
        Toothpick.openScope(app).installModules(object : Module() {
            init {
                bind(Application::class.java).toInstance(app)
                bind(Context::class.java).toInstance(app)
                bind(DownloadManager::class.java).toInstance(downloadManager)
                bind(DownloadActionResourceManager::class.java).to(DownloadActionResourceManagerImpl::class.java)
                bind(DownloadStatusDescriptionResourceManager::class.java).to(AndroidDownloadStatusDescriptionResourceManager::class.java)
            }
        })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup()
        // The first three arguments come back as enqueue's leading arguments, and the fourth
        // becomes the sheet's title.
        val sheet = ContextualDownloadActionFragment.newInstance("v1", "video", "main", "Episode 1")
        sheet.show(controller.get().supportFragmentManager, "download")
        shadowOf(Looper.getMainLooper()).idle()

        val view = sheet.requireView()
        assertEquals("Episode 1", view.findViewById<TextView>(R.id.textView_contextualOffline_title).text.toString())
        // Labels are compared with the app's own string resources, so the check is independent of
        // wording. Order matters: download, then cancel, then retry.
        val buttons = view.findViewById<ViewGroup>(R.id.viewGroup_contextualOffline_buttons).children.map { it as Button }.toList()
        assertEquals(
            listOf(R.string.offline_downloadActionDownload_action, R.string.offline_downloadActionCancel_action, R.string.offline_downloadActionRetry_action).map { app.getString(it) },
            buttons.map { it.text.toString() }
        )
        buttons.first().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // single fails if enqueue ran zero times or more than once. The trailing true is the last
        // argument the sheet passed.
        assertEquals(listOf("enqueue", "v1", "video", "main", true), calls.single { it[0] == "enqueue" })
        // After the click the sheet is no longer registered under its tag, meaning it dismissed
        // itself.
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("download"))
    }
}
