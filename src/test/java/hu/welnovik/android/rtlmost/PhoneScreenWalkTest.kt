/*
 * Walks the app by taps from the launcher to the home screen, the news tab, a card's action sheet,
 * the program it offers, the search and settings tabs, and a home card. After each step it checks
 * that the screen opened and that its visible controls have a size and lie on a 360 x 740 screen.
 * serve must run first. It pushes a config of local server URLs, swaps the app's HTTP client for
 * one that answers navigation and layout requests from built JSON, and empties the splash tasks. A
 * screen counts as opened when a known path shows up in asked or a known fragment is in the tree.
 */
package hu.welnovik.android.rtlmost

import alerts.NavigationEntryListFragment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obnomex.shared.mobile.activity.SplashActivity
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import com.squareup.picasso.PicassoProvider
import fr.m6.m6replay.common.inject.DefaultOkHttpClientProvider
import fr.m6.m6replay.feature.layout.presentation.ContextualItemActionBottomSheetFragment
import fr.m6.m6replay.feature.search.SearchFragment
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import layout.moshi.BagJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import splash.SplashTaskNode
import splash.SplashTaskTree
import toothpick.config.Module
import java.util.concurrent.TimeUnit

/** From the launcher, by taps alone, through what a user reaches within three touches on a 360 x 740 dp phone:
 *  every control shown there has a size and lies on the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h740dp-mdpi", shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneScreenWalkTest {

    /**
     * A getter, so each use reads the scope of the application running now, not one taken when the
     * test object was made.
     */
    private val scope get() = BaseApplication.getInstance().scope
    /**
     * Every request path the fake server sees, in order; the opened checks search it and their
     * failure messages print it.
     */
    private val asked = mutableListOf<String>()

    /**
     * Clears the bag type registry so the next test's application start registers its types
     * afresh.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    /**
     * A layout target in section main; for example, target("program", "p9") points at the program
     * layout p9 that the fake server answers.
     */
    private fun target(type: String, id: String) = """{"type":"layout","value_layout":{"section":"main","type":"$type","id":"$id"}}"""
    /**
     * An app target in section main, named by its reference.
     */
    private fun app(reference: String) = """{"type":"app","value_app":{"section":"main","reference":"$reference"}}"""
    /**
     * A navigation entry; groups holds the raw JSON of nested groups and is empty by default,
     * which gives "groups":[].
     */
    private fun entry(id: String, label: String, target: String, groups: String = "") = """{"id":"$id","label":"$label","groups":[$groups],"target":$target}"""

    /** A layout with one block of three cards, each with an action sheet that leads to a program. */
    private fun layout(type: String, id: String) = """{"blocks":[{"featureId":"f","id":"b1","theme":{},"blockTemplateId":"List",
        "title":{"long":"Shows","short":"Shows"},"content":{"contentTemplateId":"PosterS","pagination":{"itemsPerPage":10,"totalItems":3,"currentPage":1},
        "items":[${(1..3).joinToString(",") { """{"id":"p$it","title":"Card $it","pictos":[],"actionLinks":[],
            "secondaryActions":[{"label":"Program","target":${target("program", "p9")}}],"action":{"label":"Card $it","target":${target("program", "p$it")}}}""" }}]}}],
        "entity":{"id":"$id","type":"$type","metadata":{"code":"$id","title":"$id"}},"layout":{"id":"$id","title":"$id","theme":{},"branding":{}}}"""

    /**
     * One main group of five entries. Home and News lead to frontspace layouts, Search and Logout
     * to app targets, and Settings to an app target with a nested settings group that holds Help.
     */
    private val navigation = """[{"type":"main","entries":[${entry("home", "Home", target("frontspace", "home"))},
        ${entry("news", "News", target("frontspace", "news"))},${entry("search", "Search", app("search"))},
        ${entry("settings", "Settings", app("account_settings"), """{"type":"settings","entries":[${entry("help", "Help", app("help"))}]}""")},
        ${entry("logout", "Logout", app("logout"))}]}]"""

    /** The servers as HomeActivityTest answers them, and a launcher with no splash task. */
    private fun serve() {
        // Creates Picasso's content provider before any screen loads images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Each server name gives a key "<name>BaseUrl" whose value is a localhost path under that
        // name, so every service's requests reach the interceptor below.
        val servers = listOf("account", "bundle", "continuousWatching", "customizer", "devices", "geoblocking", "image",
            "jwt", "layout", "middleware", "pairing", "premium", "users").associate { "${it}BaseUrl" to "http://localhost/$it/" }
        // The server map and the other keys are merged into one config and handed on as its loader
        // would; the refresh delays and rating counts are all zero.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(servers + mapOf("applaunchReloadTime" to "3600",
            "navigationAutoRefreshDelay" to "0", "layoutAutoRefreshDelay" to "0", "appRatingFrequency" to "0", "appRatingFreezeInterval" to "0",
            "handlePlayerTargetInCatalogOn" to "0", "playerCronetEngineOn" to "0",
            "algoliaApplicationId" to "app", "algoliaApiKey" to "key", "algoliaIndexName" to "search_%s"), emptySet())
        // The app's default client with one more interceptor, which answers every request itself.
        val client = scope.getInstance(DefaultOkHttpClientProvider::class.java).get().newBuilder().addInterceptor { chain ->
            val path = chain.request().url.encodedPath.also { asked += it }
            // Matches paths ending in /frontspace/<id>/layout or /program/<id>/layout; for
            // ".../program/p9/layout" the groups are the whole match, "program" and "p9".
            val layout = Regex("/(frontspace|program)/(\\w+)/layout$").find(path)?.groupValues
            // Branches are tried in order, and a path that matches none gets null.
            val body = when {
                "/navigation/" in path -> navigation
                // The search tab's layout path has the app type, which the pattern above does not
                // match, so it gets its own empty answer.
                path.endsWith("/app/search/layout") -> """{"blocks":[],"entity":{"id":"search","type":"app","metadata":{"code":"search","title":"Search"}},
                    "layout":{"id":"search","title":"Search","theme":{},"branding":{}}}"""
                // Group 1 is the layout type and group 2 its id, giving a three-card layout for
                // that entity.
                layout != null -> layout(layout[1], layout[2])
                else -> null
            }
            // A known path gets 200 with its JSON; anything else gets 404 with an empty JSON
            // object.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (body != null) 200 else 404).message("")
                .body((body ?: "{}").toResponseBody(null)).build()
        }.build()
        // Binds the app's OkHttpClient to this client and the splash task tree to one with no
        // nodes, so the launcher goes straight on to the home screen.
        scope.installTestModules(object : Module() {
            init {
                bind(OkHttpClient::class.java).toInstance(client)
                bind(SplashTaskTree::class.java).toInstance(object : SplashTaskTree {
                    override val nodes: Set<SplashTaskNode> get() = emptySet()
                })
            }
        })
    }

    /**
     * Each round advances the main looper by 500 ms and sleeps 50 ms of real time so background
     * threads can post results; idle(10) thus moves the clock 5 s.
     */
    private fun idle(times: Int) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }

    /**
     * The view and all its descendants, depth first, each parent before its children.
     */
    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Every fragment together with its child fragments, at any depth.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The top window's root: a dialog's or sheet's over the activity's. */
    @Suppress("UNCHECKED_CAST")
    private fun topWindow(): View {
        // The process's window list is reached by reflection on WindowManagerGlobal.
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        // The last shown root is taken as the top one, so a dialog's or sheet's window is chosen
        // over the activity's.
        return (windows.javaClass.getMethod("getWindowViews").invoke(windows) as List<View>).last { it.isShown }
    }

    /** Fails naming each control (a clickable view, or a text) of the top window that is 0 px or off the 360 x 740 screen. */
    private fun checkControls(screen: String) {
        // A control is a shown view that is clickable or is a TextView with text; hidden views are
        // skipped.
        val faults = all(topWindow()).filter { it.isShown && (it.isClickable || (it is TextView && it.text.isNotEmpty())) }.mapNotNull { v ->
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            // A view with no id, or one whose id has no entry name, is named by its class.
            val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)
            // A view passes if it has width and height and overlaps the 360 x 740 box at all; at
            // mdpi one dp is one pixel. A 40 px wide view at x 350 passes because 350 < 360, while
            // one at x 360 fails.
            if (v.width > 0 && v.height > 0 && at[0] < 360 && at[1] < 740 && at[0] + v.width > 0 && at[1] + v.height > 0) null
            else "$name ${v.width}x${v.height} at ${at[0]},${at[1]}"
        }
        // All faults of the screen are reported in one failure.
        if (faults.isNotEmpty()) fail("$screen: $faults")
    }

    /** A finger's tap at the centre of [view], through its window. */
    private fun tap(view: View) {
        // Window coordinates, matching the root view the events are sent to.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Down and up share one time, so the tap has no duration.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // The tap lands at the view's centre: a 60 x 40 view at 100,200 is touched at 130,220.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        // Ten idle rounds, 5 s of looper time, for the screen the tap opens.
        idle(10)
    }

    /**
     * The last clickable, shown view of the top window that has a TextView of exactly that text
     * inside. Views come parent first, so among nested matches the innermost is taken.
     */
    private fun shown(text: String) = all(topWindow()).last { it.isShown && it.isClickable && all(it).any { t -> t is TextView && t.text == text } }

    @Test
    fun theScreensWithinThreeTouchesOfTheStartShowEveryControlOnThePhone() {
        // Config, client and splash tasks must be in place before the splash starts.
        serve()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        // The splash gets at most 20 s of real time to finish.
        while (!splash.isFinishing && System.currentTimeMillis() < deadline) idle(1)
        // Set before the home activity is built.
        AppManager.getInstance().setInitialized(true)
        // The home activity is built from the intent the splash started.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Twenty idle rounds, 10 s of looper time, for the navigation and the home layout to load.
        idle(20)
        // Asserts the screen's condition, with the asked paths in the message, then checks the top
        // window's controls.
        fun opened(screen: String, how: () -> Boolean) { assertTrue("$screen did not open; asked $asked", how()); checkControls(screen) }
        // Home counts as open once its frontspace layout has been requested.
        opened("home") { asked.any { it.endsWith("/frontspace/home/layout") } }

        // The second tab, a card's action sheet, and the action that it offers.
        tap(all(topWindow()).filterIsInstance<BottomNavigationView>().single().let { all(it) }.first { it.isClickable && all(it).any { t -> t is TextView && t.text == "News" } })
        opened("news tab") { asked.any { it.endsWith("/frontspace/news/layout") } }
        // The first shown more-actions icon, on the first card of the news layout.
        tap(all(topWindow()).first { it.id == R.id.icon_poster_moreActions && it.isShown })
        // The sheet is searched in the whole fragment tree, child managers included.
        opened("action sheet") { fragments(home.supportFragmentManager).any { it is ContextualItemActionBottomSheetFragment } }
        // "Program" is the cards' secondary action, whose target is program p9.
        tap(shown("Program"))
        opened("action's program") { asked.any { it.endsWith("/program/p9/layout") } }

        // The other tabs, and a card of the first.
        tap(shown("Search"))
        // Open means a search fragment in the tree is resumed.
        opened("search tab") { fragments(home.supportFragmentManager).any { it is SearchFragment && it.isResumed } }
        tap(shown("Settings"))
        // Open means a navigation entry list fragment is resumed.
        opened("settings tab") { fragments(home.supportFragmentManager).any { it is NavigationEntryListFragment && it.isResumed } }
        tap(shown("Home"))
        // Card 2 of the home layout, whose action leads to program p2.
        tap(shown("Card 2"))
        opened("card") { asked.any { it.endsWith("/program/p2/layout") } }
    }
}
