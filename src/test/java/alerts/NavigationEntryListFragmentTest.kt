/*
 * Hosts NavigationEntryListFragment in a Robolectric FragmentActivity and inspects its views. The
 * first test hands the fragment its navigation groups directly. It then reads the row labels from
 * the laid-out RecyclerView, and the toolbar title. The second test passes no navigation, so the
 * fragment loads it through the GetNavigationEntryUseCase that is bound in the application scope.
 * That use case reads from a LayoutServer whose OkHttp interceptor fails the first request and
 * answers every later one. The switcher shows its second child after the failure and its first
 * child after the retry button is clicked.
 */
package alerts

import android.os.Looper
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.resources4.BaseApplication
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.tornado.widget.AlertView
import fr.m6.m6replay.feature.layout.api.LayoutServer
import fr.m6.m6replay.feature.layout.domain.FindNavigationEntryUseCase
import fr.m6.m6replay.feature.layout.domain.GetNavigationEntryUseCase
import fr.m6.m6replay.feature.layout.usecase.GetNavigationUseCase
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.model.PlatformFromConfig
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.fake
import toothpick.config.Module
import java.io.IOException

/** The settings list, as the destination factory opens it for the settings target: its title and the navigation's entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationEntryListFragmentTest {

    // Each test starts the application again; the bag types are registered once per process.
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theSettingsListShowsTheNavigationEntries() {
        // Only the id, label and target vary; the other constructor arguments are null or empty.
        fun entry(id: String, label: String, target: Target) = NavigationEntry(id, label, null, null, target, null, emptyList())
        val navigation = listOf(NavigationGroup("settings", listOf(
            entry("info", "My information", Target.App.AccountInformation("main")),
            entry("parental", "Parental control", Target.App.AccountParentalControl("main")),
            entry("logout", "Log out", Target.App.Logout("main"))
        )))
        // setup() takes the activity through create, start and resume, so a fragment can be
        // committed to it straight away.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NavigationEntryListFragment.newInstance(Target.App.Settings("main"), "Settings", navigation, isEmbedded = false, showBackButton = true)
        // commitNow adds the fragment synchronously. Idling the main looper then runs the work the
        // fragment posted while being created.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the main-looper work that is still pending, so the list and toolbar are filled
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerview_navigationEntryList)
        // A RecyclerView creates its rows only once it is laid out. A 1080×1920 frame leaves room
        // for the three entries and the footer row.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Rows without an R.id.text TextView are skipped by mapNotNull.
        val labels = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.text)?.text?.toString() }
        // The entries, then the settings footer.
        assertEquals(listOf("My information", "Parental control", "Log out"), labels.dropLast(1))
        // The toolbar shows the title passed to newInstance.
        assertEquals("Settings", view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar_navigationEntryList).title.toString())
    }

    @Test
    fun theRetryActionLoadsTheEntriesAfterAFailedLoad() {
        // The layout server is off the network once, then answers a navigation that holds the settings' entries.
        var calls = 0
        // calls++ == 0 holds only for the first request, which throws IOException. Every later
        // request gets a 200 answer with the JSON body.
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            if (calls++ == 0) throw IOException("offline")
            // The navigation holds one "settings" entry targeting the account_settings reference,
            // and its settings group holds a single "help" entry.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body("""[{"type":"main","entries":[{"id":"settings","label":"Settings","groups":[{"type":"settings","entries":[{"id":"help",
                    "label":"Help","groups":[],"target":{"type":"app","value_app":{"section":"main","reference":"help"}}}]}],
                    "target":{"type":"app","value_app":{"section":"main","reference":"account_settings"}}}]}]""".toResponseBody(null)).build()
        }.build()
        // The platform is set before LayoutServer receives the AppManager.
        val appManager = AppManager().apply { mPlatform = PlatformFromConfig(ApplicationProvider.getApplicationContext()) }
        val layoutServer = LayoutServer(http, fake { "http://localhost/layout/" }, appManager, "s", "v", "n", fake { null }, fake { null }, fake { null })
        // The fragment resolves this use-case instance from the application scope, so its loads go
        // through the stubbed client.
        BaseApplication.getInstance().scope.installTestModules(object : Module() {
            init { bind(GetNavigationEntryUseCase::class.java).toInstance(GetNavigationEntryUseCase(GetNavigationUseCase(layoutServer, fake { true }), FindNavigationEntryUseCase())) }
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A null navigation makes the fragment load its entries itself.
        val fragment = NavigationEntryListFragment.newInstance(Target.App.Settings("main"), "Settings", null, isEmbedded = false, showBackButton = true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val switcher = fragment.requireView().findViewById<ViewAnimator>(R.id.switcher_navigationEntryList)
        // Child 1 of the switcher is shown after the offline failure.
        assertEquals(1, switcher.displayedChild)

        // Clicking the empty alert's primary action loads again, and this second request succeeds.
        fragment.requireView().findViewById<AlertView>(R.id.alertView_empty).primaryActionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The list, no longer the empty state.
        assertEquals(0, switcher.displayedChild)
    }
}
