/*
 * Runs the home screen under Robolectric after a setup that stands in for the splash. The setup
 * provides Picasso's context, hands the config listener a launch config with every server at
 * localhost, and swaps in an HTTP client. That client records each path in `asked`. It answers any
 * path ending in a `served` key with that body, navigation paths with a generated navigation whose
 * entries follow `firstEntries`, and everything else with 404. Tests drive tabs, links, search,
 * sign-in and the media service, then check fragments, started intents and services, views and
 * recorded paths. Waits step the main looper in virtual time between real sleeps, or poll with
 * `awaitUntil`.
 */
package com.obnomex.shared.mobile.feature.home.presentation.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.decoratedtext.TextDecorationButton
import com.algolia.search.client.ClientSearch
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.feature.authentication.presentation.mobile.common.AccountFragment
import com.algolia.search.configuration.ConfigurationSearch
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName
import com.obnomex.tornado.molecule.SearchBar
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.PicassoProvider
import com.obnomex.utils.platform.inject.PlatformCode
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import fr.m6.m6replay.common.inject.DefaultOkHttpClientProvider
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.feature.home.presentation.view.HomeFragment
import fr.m6.m6replay.feature.search.SearchFragment
import fr.m6.m6replay.feature.search.model.SearchFilter
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.media.MediaPlayerService
import com.obnomex.feature.epg.presentation.mobile.EpgFragment
import com.obnomex.feature.player.domain.mediaplayer.item.AudioMediaItem
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.google.android.material.bottomnavigation.BottomNavigationView
import testing.awaitUntil
import toothpick.config.Module
import java.util.concurrent.TimeUnit

/** The home screen, started once the splash has initialised the app, with the layout server answered here. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class HomeActivityTest {

    /**
     * An empty search layout, served for paths ending "/app/search/layout".
     */
    private val searchLayout = """{"blocks":[],"entity":{"id":"search","type":"app","metadata":{"code":"search","title":"Search"}},
        "layout":{"id":"search","title":"Search","theme":{},"branding":{}}}"""

    /**
     * A getter, so each use reads the running application's scope.
     */
    private val scope get() = BaseApplication.getInstance().scope

    /** The paths the servers were asked for. */
    private val asked = mutableListOf<String>()

    /** The layout server's answers, by the end of their path. */
    private val served = mutableMapOf("/app/search/layout" to searchLayout)

    /** Entries that the navigation lists before its own. */
    private var firstEntries = ""

    /**
     * Runs before every test, so each test starts from the same config, client and initialized
     * app.
     */
    @Before
    fun theSplashHasRun() {
        // The platform creates the manifest's providers at start, Robolectric does not: Picasso's hands it its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // The app launch config, as its loader hands it on: every server at this machine.
        val servers = listOf("account", "bundle", "continuousWatching", "customizer", "devices", "geoblocking", "image",
            "jwt", "layout", "middleware", "pairing", "premium", "users").associate { "${it}BaseUrl" to "http://localhost/$it/" }
        // No keys are passed as removed, so the listener gets only additions.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(servers + mapOf("applaunchReloadTime" to "3600",
            // Navigation and layouts not refreshed on their own; no app-rating prompt.
            "navigationAutoRefreshDelay" to "0", "layoutAutoRefreshDelay" to "0", "appRatingFrequency" to "0", "appRatingFreezeInterval" to "0",
            "handlePlayerTargetInCatalogOn" to "0", "playerCronetEngineOn" to "0",
            // The privacy page that the account-completeness form links to (signing in builds that form).
            "accountPrivacyUrl" to "http://localhost/privacy",
            // The search service's application and index of each section.
            "algoliaApplicationId" to "app", "algoliaApiKey" to "key", "algoliaIndexName" to "search_%s"), emptySet())
        // The layout server's navigation (two layouts and the search); the other calls find nothing.
        val client = scope.getInstance(DefaultOkHttpClientProvider::class.java).get().newBuilder().addInterceptor { chain ->
            val path = chain.request().url.encodedPath.also { asked += it }
            // Navigation requests are recognised by a path segment, whatever server prefix comes
            // before it.
            val isNavigation = "/navigation/" in path
            // `served` is checked first, in insertion order, with a match on the path's end. For
            // example, a path ending "/app/search/layout" gets `searchLayout`.
            served.entries.firstOrNull { path.endsWith(it.key) }?.let { return@addInterceptor Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(200).message("").body(it.value.toResponseBody(null)).build() }
            // `firstEntries` is spliced before home, so it must be empty or end with a comma. With
            // it empty, the entries are home, news, search and logout, and the tests select news
            // and search by item ids 1 and 2.
            val navigation = """[{"type":"main","entries":[$firstEntries{"id":"home","label":"Home","groups":[],
                "target":{"type":"layout","value_layout":{"section":"main","type":"frontspace","id":"home"}}},
                {"id":"news","label":"News","groups":[],
                "target":{"type":"layout","value_layout":{"section":"main","type":"frontspace","id":"news"}}},
                {"id":"search","label":"Search","groups":[],"target":{"type":"app","value_app":{"section":"main","reference":"search"}}},
                {"id":"logout","label":"Logout","groups":[],"target":{"type":"app","value_app":{"section":"main","reference":"logout"}}}]}]"""
            // Paths neither served nor navigation get 404 with an empty object.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (isNavigation) 200 else 404).message("")
                .body((if (isNavigation) navigation else "{}").toResponseBody(null)).build()
        }.build()
        // Replaces the scope's OkHttpClient with the client above for the rest of the test.
        scope.installTestModules(object : Module() {
            init { bind(OkHttpClient::class.java).toInstance(client) }
        })
        AppManager.getInstance().setInitialized(true)
    }

    /**
     * The registry lives on BagJsonAdapter rather than on a test instance, so it is cleared after
     * each test.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    /**
     * With a null intent, the home screen starts as from the launcher; a link's intent starts it
     * at that link.
     */
    private fun start(intent: Intent? = null): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // Twenty rounds of 500 ms virtual time, with 50 ms real sleeps, let navigation and layout
        // loads finish and post back.
        for (i in 0 until 20) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        return home
    }

    @Test
    fun theHomeScreenShowsItsFirstEntry() {
        // The activity's main container must hold the home fragment, and that fragment's target
        // frame must be filled.
        val home = start().supportFragmentManager.findFragmentById(R.id.fragment)
        assertTrue(home is HomeFragment)
        assertTrue(home!!.childFragmentManager.findFragmentById(R.id.frameLayout_home_target) != null)
    }

    @Test
    fun aScreenShownWithoutBackStackTakesThePlaceOfTheShownOne() {
        val home = start()
        // `false` means no back stack entry is added, so the new fragment replaces the shown one
        // instead of stacking on it.
        HomeActivity.showFragment(home, HomeFragment.newInstance(null), false)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one fragment is left in the main container.
        assertEquals(1, home.supportFragmentManager.fragments.count { it.id == R.id.fragment })
    }

    /**
     * The bottom navigation inside the home fragment's view.
     */
    private fun tabs(home: Fragment) = home.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation_home)

    @Test
    fun tappingTheSecondTabOpensItsLayout() {
        val home = start().supportFragmentManager.findFragmentById(R.id.fragment)!!
        // Kept to check, by identity, that the tap puts a different fragment in the frame.
        val first = home.childFragmentManager.findFragmentById(R.id.frameLayout_home_target)
        // Cleared so that only requests made after the tap are checked.
        asked.clear()
        tabs(home).selectedItemId = 1
        for (i in 0 until 20) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        assertTrue(home.childFragmentManager.findFragmentById(R.id.frameLayout_home_target).let { it != null && it !== first })
        assertTrue("asked: $asked", asked.any { "/frontspace/news" in it })
    }

    @Test
    fun aLinkToTheSecondTabsLayoutOpensThatTab() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The link names the news layout: section main, type frontspace, id news.
        scope.getInstance(UriLauncher::class.java).launchUri(app, Uri.parse("sampleapp://layoutSection/main/layoutType/frontspace/layoutId/news"), false)
        val activity = start(shadowOf(app).nextStartedActivity)
        // The tab is selected in the home screen itself: no other screen opens over it.
        assertEquals(1, tabs(activity.supportFragmentManager.findFragmentById(R.id.fragment)!!).selectedItemId)
        // No back stack entry means the layout opened as a tab, not as a screen on top of home.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertTrue("asked: $asked", asked.any { "/frontspace/news" in it })
    }

    /**
     * Depth-first: each fragment, followed by all fragments nested under it.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The home screen, started by a link to a layout, launched as the app launches links. */
    private fun startWithLayoutLink(type: String, id: String): HomeActivity {
        // Launched from the application context; the intent it started is handed to `start`.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        scope.getInstance(UriLauncher::class.java).launchUri(app, Uri.parse("sampleapp://layoutSection/main/layoutType/$type/layoutId/$id"), false)
        return start(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theProgrammeGuidesLayoutOpensTheGuideOnItsGrid() {
        // The frontspace layout "epggrid" must open the guide fragment and ask for the guide's
        // grid.
        val home = startWithLayoutLink("frontspace", "epggrid")
        assertTrue(all(home.supportFragmentManager).any { it is EpgFragment })
        assertTrue("asked: $asked", asked.any { "/epg/epggrid" in it })
    }

    @Test
    fun anAudioLayoutIsPlayedByTheMediaPlayerServiceInTheForeground() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Granted before the audio link is started, so the service may run in the foreground for
        // media playback.
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK)
        startWithLayoutLink("audio", "a1")
        // The audio layout must have started a service carrying the media item under "MEDIA_ITEM".
        val intent = shadowOf(app).nextStartedService
        assertEquals("a1", IntentCompat.getParcelableExtra(intent, "MEDIA_ITEM", AudioMediaItem::class.java)!!.entityId)
        // Creates the service from that intent and delivers one start command (flags 0, start id
        // 1).
        val service = Robolectric.buildService(MediaPlayerService::class.java, intent).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).lastForegroundNotification != null)
    }

    @Test
    fun tappingTheGuideOrAnAudioCardInTheHomeOpensItAsTheirLinksDo() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK)
        // A card whose action targets the layout of the given type and id.
        fun card(title: String, type: String, id: String) = """{"id":"$id","title":"$title","pictos":[],"actionLinks":[],"secondaryActions":[],
            "action":{"label":"$title","target":{"type":"layout","value_layout":{"section":"main","type":"$type","id":"$id"}}}}"""
        // Home's layout gets one list block with two cards, the audio a1 and the guide epggrid;
        // its path is matched by its ending.
        served["/frontspace/home/layout"] = """{"blocks":[{"featureId":"f","id":"b1","theme":{},"blockTemplateId":"List","title":{"long":"On air","short":"On air"},
            "content":{"contentTemplateId":"PosterS","pagination":{"itemsPerPage":10,"totalItems":2,"currentPage":1},"items":[${card("Radio", "audio", "a1")},${card("Guide", "frontspace", "epggrid")}]}}],
            "entity":{"id":"home","type":"frontspace","metadata":{"code":"home","title":"Home"}},"layout":{"id":"home","title":"Home","theme":{},"branding":{}}}"""
        // One channel with no programmes, enough for the guide to list the channel's title.
        served["/epg/epggrid"] = """[{"channel":{"title":"Channel One","image":{"caption":"logo","id":"i1","ratio":"1:1"}},"ucid":"c1","epgBox":[]}]"""
        val home = start()
        // Looks through every view of every fragment for the last clickable view whose subtree
        // shows the title. Views come in pre-order, so a clickable child comes after its clickable
        // parent, and the child is the one clicked.
        fun tap(title: String) {
            all(home.supportFragmentManager).mapNotNull { it.view }.flatMap(::views).last { it.isClickable && hasText(it, title) }.performClick()
            for (i in 0 until 10) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        }
        tap("Radio")
        // The audio card must start the service with the same item a link to it would.
        assertEquals("a1", IntentCompat.getParcelableExtra(shadowOf(app).nextStartedService, "MEDIA_ITEM", AudioMediaItem::class.java)!!.entityId)
        tap("Guide")
        // Exactly one guide fragment must be present after the guide card is tapped.
        val guide = all(home.supportFragmentManager).filterIsInstance<EpgFragment>().single().requireView()
        assertTrue(hasText(guide.findViewById(R.id.viewGroup_epg_channels), "Channel One"))
    }

    /**
     * Pre-order list of a view and all its descendants.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The search link, launched as the app launches links, and the home screen started with what it sent; or the search tab. */
    private fun openSearch(inTab: Boolean = false): SearchFragment? {
        // From a link, the home screen starts with the launched intent; in a tab, it starts
        // plainly and the search tab (id 2) is selected.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        if (!inTab) scope.getInstance(UriLauncher::class.java).launchUri(app, Uri.parse("sampleapp://search"), false)
        val home = start(if (inTab) null else shadowOf(app).nextStartedActivity)
        if (inTab) tabs(home.supportFragmentManager.findFragmentById(R.id.fragment)!!).selectedItemId = 2
        // Ten more rounds let the search screen open after the link or the tab selection.
        for (i in 0 until 10) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        // Null if no search fragment was opened.
        return all(home.supportFragmentManager).filterIsInstance<SearchFragment>().firstOrNull()
    }

    @Test
    fun theSearchLinkOpensTheSearchScreen() {
        // The search fragment must exist and have its view.
        assertTrue(openSearch()?.view != null)
    }

    /** The search screen after a query that finds one program and one long clip. */
    private fun searchCooking(inTab: Boolean = false): View {
        // The search service holds one program and one long clip of this platform.
        val platform = scope.getInstance(String::class.java, PlatformCode::class.java.name)
        // A program record whose action opens the program layout p1; a clip record of item type
        // "vi" follows. Both use this platform's code.
        val program = """{"item":{"id":"p1","title":"Cooking Show","secondaryActions":[],"actionLinks":[],"pictos":[],
            "action":{"target":{"type":"layout","value_layout":{"section":"main","type":"program","id":"p1"}}}},
            "metadata":{"item_type":"program"},"platform":"$platform"}"""
        val clip = """{"item":{"id":"v1","title":"Cooking Lesson","secondaryActions":[],"actionLinks":[],"pictos":[]},
            "metadata":{"item_type":"vi"},"platform":"$platform"}"""
        // Trace: the config's index pattern "search_%s" for section main gives "search_main", the
        // index the search screen queries.
        runBlocking {
            ClientSearch(ConfigurationSearch(ApplicationID("app"), APIKey("key"))).initIndex(IndexName("search_main"))
                .saveObjects(listOf(program, clip).map { Json.parseToJsonElement(it).jsonObject })
        }
        val search = openSearch(inTab)!!.requireView()
        // Setting the query text starts the search; the rounds below give its results time to
        // appear.
        search.findViewById<SearchBar>(R.id.search_bar).queryText = "cooking"
        for (i in 0 until 10) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        return search
    }

    @Test
    fun aQueryShowsItsResults() {
        val search = searchCooking()
        val results = search.findViewById<RecyclerView>(R.id.results_recyclerview)
        // The animator must show its child at index 1.
        assertEquals(1, search.findViewById<ViewAnimator>(R.id.viewAnimator_search).displayedChild)
        assertTrue((0 until results.childCount).any { hasText(results.getChildAt(it), "Cooking Show") })
    }

    @Test
    fun tappingAProgramInTheSearchTabOpensItsLayout() {
        // The search is opened in its tab so that the program opens from the tab.
        val results = searchCooking(inTab = true).findViewById<RecyclerView>(R.id.results_recyclerview)
        // Cleared so only requests caused by the tap are checked.
        asked.clear()
        (0 until results.childCount).map { results.getChildAt(it) }.first { hasText(it, "Cooking Show") }.performClick()
        for (i in 0 until 10) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        // The layout server is asked for the program's layout.
        assertTrue("asked: $asked", asked.any { "/program/p1" in it })
    }

    @Test
    fun backFromAProgramOpenedInATabGoesBackToTheTabsScreen() {
        val search = searchCooking(inTab = true)
        val activity = search.findFragment<SearchFragment>().requireActivity()
        val results = search.findViewById<RecyclerView>(R.id.results_recyclerview)
        (0 until results.childCount).map { results.getChildAt(it) }.first { hasText(it, "Cooking Show") }.performClick()
        for (i in 0 until 10) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        // Goes back from the program's layout.
        activity.onBackPressed()
        for (i in 0 until 4) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        // The search tab stays selected and shows the search screen again.
        assertEquals(2, tabs(activity.supportFragmentManager.findFragmentById(R.id.fragment)!!).selectedItemId)
        // A single search fragment must be present, and it must be resumed.
        assertTrue(all(activity.supportFragmentManager).filterIsInstance<SearchFragment>().single().isResumed)
    }

    @Test
    fun aSectionTabShowsThatSectionAlone() {
        val search = searchCooking()
        val tabs = search.findViewById<TabLayout>(R.id.filter_tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == SearchFilter.LONG_CLIPS }.select()
        for (i in 0 until 4) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        val results = search.findViewById<RecyclerView>(R.id.results_recyclerview)
        val shown = (0 until results.childCount).map { results.getChildAt(it) }
        // Expected: the program is gone and the clip is shown.
        assertEquals(listOf(false, true), listOf("Cooking Show", "Cooking Lesson").map { title -> shown.any { hasText(it, title) } })
    }

    /** Opens [target] from home while signed out, and signs in on the login screen that it leads to. */
    private fun signInThrough(target: Target): HomeActivity {
        // A new address for each run, so each registration makes a new account.
        val email = "locked${System.nanoTime()}@example.com"
        val profile = mapOf("gender" to "f", "birthYear" to 1990, "birthMonth" to 5, "birthDay" to 17)
        // Registration errors fail the test through the thrown AssertionError.
        Gigya.getInstance().register(email, "Right-pass1", mapOf("profile" to profile), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        // Signed out before home starts, so the target leads to the login screen.
        Gigya.getInstance().logout()
        val home = start()
        home.navigate(NavigationRequest.TargetRequest(target))
        // Looked up afresh on each call: the single account fragment's view, or null while there
        // is none.
        fun form() = all(home.supportFragmentManager).filterIsInstance<AccountFragment>().singleOrNull()?.view
        // Waits for the login form's email input to exist.
        awaitUntil { form()?.findViewById<View>(R.id.actionsEditText_profile_emailInput) != null }
        form()!!.findViewById<EditText>(R.id.actionsEditText_profile_emailInput).setText(email)
        form()!!.findViewById<EditText>(R.id.actionsEditText_profile_passwordInput).setText("Right-pass1")
        // Collects TextDecorationButton views without looking inside them.
        fun buttons(view: View): List<View> = if (view is TextDecorationButton) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList()
        // Exactly one button may carry the login label; `single` fails otherwise.
        buttons(form()!!).single { (it as TextView).text == home.getString(R.string.account_login_action) }.performClick()
        return home
    }

    @Test
    fun signingInFromALockedItemOpensIt() {
        val home = signInThrough(Target.Lock.RequireAuthLock(Target.Layout("main", "program", "p1")))
        // Signing in should start the home screen again, carrying the locked target.
        awaitUntil { shadowOf(home).peekNextStartedActivity() != null }
        // Cleared so only requests from the restarted home are checked.
        asked.clear()
        // The home screen, started again with the locked target, opens it.
        start(shadowOf(home).nextStartedActivity)
        assertTrue("asked: $asked", asked.any { "/program/p1" in it })
    }

    @Test
    fun theLogoutEntryShowsOnceSignedIn() {
        val home = signInThrough(Target.OptionalTargetLock.RequireAuthLock(null))
        fun entries() = tabs(all(home.supportFragmentManager).filterIsInstance<HomeFragment>().single()).menu.size()
        // Right after the login click the navigation still has three entries, without logout. It
        // must then reach four.
        assertEquals(3, entries())
        awaitUntil { entries() == 4 }
        assertEquals(4, entries())
    }

    @Test
    fun aFailingDownloadStatusUploadAfterSigningInLeavesTheAppRunning() {
        // The downloads tab first: it starts the downloads, whose statuses go to the users server once signed in (404 here).
        firstEntries = """{"id":"downloads","label":"Downloads","groups":[],
            "target":{"type":"app","value_app":{"section":"main","reference":"account_downloads"}}},"""
        // What reaches the main thread's uncaught-exception handler, which on a device ends the app.
        val crashes = mutableListOf<Throwable>()
        // Handler on the running thread, which stands in for the main thread here; it records what
        // would otherwise end the app.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            signInThrough(Target.OptionalTargetLock.RequireAuthLock(null))
            // Waits until the download statuses have been sent to the users server, which answers
            // 404.
            awaitUntil { asked.any { it.startsWith("/users/") && it.endsWith("/downloads") } }
            // Further rounds let any failure from that answer reach the handler.
            for (i in 0 until 10) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }
            assertTrue("asked: $asked", asked.any { it.startsWith("/users/") && it.endsWith("/downloads") })
            // Nothing may have reached the handler.
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Removed in `finally`, so later tests run with no handler set even if an assertion
            // fails.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
    }

    /**
     * True if the view is a TextView showing exactly the text, or a group with such a view
     * anywhere beneath it.
     */
    private fun hasText(view: View, text: String): Boolean = (view as? TextView)?.text?.toString() == text ||
        (view is ViewGroup && (0 until view.childCount).any { hasText(view.getChildAt(it), text) })
}
