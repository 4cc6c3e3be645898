/*
 * Runs the real embedded layout screen under Robolectric against a local HttpServer. Every config
 * base URL points at that server. Its handler logs each request as "METHOD path" in asked, and it
 * serves layouts, block pages and a JWT. The fields fail, entity, layoutKeys and secondaryActions
 * shape the responses, so they must be set before open(). After open, tests click views found
 * through all() and check asked, the visible texts, or the requests the host activity collected.
 */
package fr.m6.m6replay.feature.layout.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.sources.ConfigStateListener
import app.layout3.EmbeddedEntityLayoutFragment
import app.resources4.BaseApplication
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import fr.m6.m6replay.feature.premium.presentation.PremiumServerRule
import android.widget.Checkable
import android.widget.ViewAnimator
import androidx.appcompat.app.AppCompatActivity
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.component.navigation.presentation.NavigationRequestHandler
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** A host that keeps the navigation requests its layout hands on. */
class LayoutHostActivity : AppCompatActivity(), NavigationRequestHandler {
    val requests = mutableListOf<NavigationRequest>()
    /**
     * Each request is kept and reported as handled by returning true.
     */
    override fun handleNavigationRequest(request: NavigationRequest): Boolean { requests += request; return true }
}

/** A layout screen (the embedded layout) served here: its error and retry, a tab, the next page of a long block, "see all", an item's actions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class LayoutScreenJobsTest {
    /**
     * Port 0 lets the system pick a free port, which open() reads back for the base URL.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private val asked = mutableListOf<String>()
    /**
     * While true, layout requests get "{}" with status 500.
     */
    private var fail = false
    private var entity = listOf("frontspace", "home")
    /**
     * Inserted verbatim at the start of the layout object, so a non-empty value must end with a
     * comma.
     */
    private var layoutKeys = ""
    /**
     * A JSON fragment placed in every item's secondaryActions array.
     */
    private var secondaryActions = """{"label":"Program","target":{"type":"layout","value_layout":{"section":"main","type":"program","id":"p1"}}},
        {"label":"Remove","target":{"type":"app","value_app":{"section":"main","reference":"remove_from_continuous_watching","details":{"id":"c1","title":"Gone"}}}}"""

    @After
    fun tearDown() { server.stop(0); BagJsonAdapter.registry.clear() }

    /**
     * Depth-first, with each parent before its children.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Ids and titles run from `from` to `from + n - 1`. For example, page 2 of b1 gives titles "b1
     * 10" to "b1 19". The bookmark id prefixes "12" to the index, so item 0 gets "120".
     */
    private fun items(prefix: String, from: Int, n: Int) = (from until from + n).joinToString(",") {
        """{"id":"$prefix$it","title":"$prefix $it","pictos":[],"actionLinks":[],"secondaryActions":[$secondaryActions],
        "bookmark":{"id":"12$it","type":"program","state":false},
        "action":{"label":"Play","target":{"type":"url","value_url":"http://localhost/"}}}"""
    }

    /** A Jumbotron stands alone in a Solo block (its tabs under a key the app ignores); the other templates are a List with two tabs. */
    private fun block(id: String, template: String, page: Int) = """{"featureId":"f","id":"$id","theme":{},"blockTemplateId":"${if (template == "Jumbotron") "Solo" else "List"}","title":{"long":"Shows","short":"Shows"},
        "action":{"label":"See all","target":{"type":"layout","value_layout":{"section":"main","type":"folder","id":"shows"}}},
        "alternative${if (template == "Jumbotron") "_" else ""}Content":{"selectorTemplateId":"Tab","concurrentBlocks":[{"id":"ta","title":"TabA","content":{"pagination":{"itemsPerPage":10,"totalItems":30}}},
            {"id":"tb","title":"TabB","content":{"pagination":{"itemsPerPage":10,"totalItems":30}}}]},
        "content":{"contentTemplateId":"$template","pagination":{"itemsPerPage":10,"totalItems":30,"currentPage":$page},"items":[${items(id, (page - 1) * 10, 10)}]}}"""

    /**
     * Each round moves the main looper forward 100 ms and sleeps 20 ms of real time, so server
     * threads and background work can answer. The default 30 rounds cover 3 seconds of looper
     * time.
     */
    private fun idle(n: Int = 30) { for (i in 0 until n) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(20) } }

    private fun open(template: String, inContainer: Boolean = false): LayoutHostActivity {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.toString().also { asked += exchange.requestMethod + " " + it }
            // The page comes from the query and defaults to 1.
            val page = Regex("page=(\\d+)").find(path)?.groupValues?.get(1)?.toInt() ?: 1
            // Branch order matters: block pages and the JWT come before the fail check, so they
            // still return real bodies.
            val body = when {
                "/block/" in path -> block(path.substringAfter("/block/").substringBefore("?"), template, page)
                "/getJwt" in path -> """{"token":"h.eyJleHAiOjQxMDI0NDQ4MDB9.s"}"""
                fail -> "{}"
                "/layout" in path -> """{$layoutKeys"blocks":[${block("b1", template, 1)}],"entity":{"id":"${entity[1]}","type":"${entity[0]}","metadata":{"code":"${entity[1]}","title":"Home"}},
                    "layout":{"id":"home","title":"Home","theme":{},"branding":{}}}"""
                else -> "{}"
            }.toByteArray()
            // With fail set, every response is 500, even the block and JWT bodies.
            exchange.sendResponseHeaders(if (fail) 500 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://localhost:${server.address.port}"
        // Config must be in place before the activity starts, because the screen reads its server
        // URLs from it. Each service gets its own path on the local server.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            listOf("account", "bundle", "continuousWatching", "customizer", "devices", "image", "jwt", "layout", "middleware", "pairing", "premium", "users")
                .associate { "${it}BaseUrl" to "$base/$it/" } + mapOf("applaunchReloadTime" to "3600", "layoutAutoRefreshDelay" to "0",
                "playerCronetEngineOn" to "0", "handlePlayerTargetInCatalogOn" to "0"), emptySet())
        // PicassoProvider is created by hand so that Picasso has a context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(LayoutHostActivity::class.java).setup().get()
        val layout = EmbeddedEntityLayoutFragment.newInstance("main", entity[0], entity[1], 0)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, if (inContainer) TargetNavigationFragment.newInstance(layout) else layout).commitNow()
        idle()
        return activity
    }

    /**
     * Only TextViews that are actually shown count.
     */
    private fun texts(root: View) = all(root).filterIsInstance<TextView>().filter { it.isShown }.map { "${it.text}" }

    @Test
    fun aLayoutThatFailsShowsItsErrorAndRetryLoadsIt() {
        fail = true
        val root = open("PosterS").window.decorView
        // Child 2 is the error view; 0, at the retry, is the content.
        assertEquals(2, root.findViewById<ViewAnimator>(R.id.entity_switcher).displayedChild)
        fail = false
        // The retry button is the first shown primary alert action.
        all(root).first { it.id == R.id.alert_primary_action && it.isShown }.performClick()
        idle()
        assertEquals(0, root.findViewById<ViewAnimator>(R.id.entity_switcher).displayedChild)
        // "b1 0" is the title of the first item of block b1.
        assertTrue(texts(root).contains("b1 0"))
    }

    @Test
    fun aLayoutWithAKeyTheAppDoesNotKnowShowsItsBlocks() {
        // An extra top-level key in the layout must not break parsing.
        layoutKeys = """"shareUrl":"http://localhost/home","""
        val root = open("PosterS").window.decorView
        assertEquals(0, root.findViewById<ViewAnimator>(R.id.entity_switcher).displayedChild)
        assertTrue(texts(root).contains("b1 0"))
    }

    @Test
    fun aTabShowsItsBlocksItems() {
        val root = open("PosterS").window.decorView
        asked.clear()
        // The click goes to the tab's parent when it has one, and to the label otherwise.
        all(root).filterIsInstance<TextView>().filter { it.text == "TabB" }.forEach { (it.parent as? View)?.performClick() ?: it.performClick() }
        idle()
        // The request for the chosen tab's block names it by its title.
        assertTrue(asked.toString(), asked.any { "/block/TabB" in it })
        // The block served for that tab titles its first item "TabB 0".
        assertTrue(texts(root).contains("TabB 0"))
    }

    @Test
    fun scrollingALongBlockLoadsItsNextPage() {
        val root = open("PosterS").window.decorView
        asked.clear()
        val inner = all(root).filter { it.id == R.id.recyclerview_horizontalrecyclerviewblock }.filterIsInstance<RecyclerView>()
        // Scrolls each horizontal list to positions 0, 3 and so on up to 27, idling in between.
        // The first page holds only 10 of the 30 items, so the list asks for more.
        inner.forEach { rv -> for (p in 0 until 30 step 3) { rv.scrollToPosition(p); idle(3) } }
        idle()
        // The next page is requested with page=2.
        assertTrue(asked.toString(), asked.any { "/block/b1" in it && "page=2" in it })
    }

    @Test
    fun seeAllOpensTheBlocksFullList() {
        val activity = open("PosterS")
        val root = activity.window.decorView
        // Clicking the title's expand action opens the block's "See all" target.
        all(root).filter { it.id == R.id.button_horizontalrecyclerviewblock_titleexpandaction }.forEach { it.performClick() }
        idle()
        // That target is the block action's layout, whose id is "shows".
        assertTrue(activity.requests.toString(), activity.requests.any { ((it as? NavigationRequest.TargetRequest)?.target as? Target.Layout)?.id == "shows" })
    }

    /** The first item's "..." sheet, in the navigation container that a home tab holds, and its [label] action tapped. */
    private fun tapItemAction(label: String): View {
        // The item sheet is tested inside the navigation container.
        val activity = open("PosterS", inContainer = true)
        // Opens the first poster's "more actions" sheet.
        all(activity.window.decorView).first { it.id == R.id.icon_poster_moreActions }.performClick()
        idle()
        // Exactly one sheet is expected; single() fails otherwise.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ContextualItemActionBottomSheetFragment>().single()
        all(sheet.requireView()).first { it is TextView && it.text == label }.performClick()
        idle()
        return activity.window.decorView
    }

    @Test
    fun anItemActionSheetsActionOpensItsDestination() {
        tapItemAction("Program")
        // The Program action opens the layout of program p1, which is fetched from the server.
        assertTrue(asked.toString(), asked.any { "/program/p1" in it })
    }

    @Test
    fun removingAnItemFromContinueWatchingTellsTheServerAndDropsItsBlock() {
        val root = tapItemAction("Remove")
        // Expected: a POST to the remove endpoint, after which block b1 is no longer shown.
        assertTrue(asked.toString(), asked.any { it.startsWith("POST ") && it.endsWith("/continuouswatching/remove") })
        assertFalse(texts(root).contains("b1 0"))
    }

    @Test
    fun aBookmarkAddedOrRemovedFromALayoutIsSentAndShownOnItsItem() {
        val root = open("Jumbotron").window.decorView
        // The sign-in happens after the screen is open, and the request log is then cleared.
        PremiumServerRule().signIn("bookmark")
        asked.clear()
        val button = all(root).first { it.id == R.id.callToAction_jumbotron_bookmark && it.isShown }
        button.performClick()
        idle()
        assertTrue(asked.toString(), asked.any { it.startsWith("POST ") && "/programsubscriptions" in it })
        // The block's update names the new state: checked, and "remove" read out.
        assertTrue((button as Checkable).isChecked)
        assertEquals(root.context.getString(R.string.bookmark_buttonRemove_cd), button.contentDescription)
        // Tapped again, the bookmark is deleted and the item shows it can be added.
        button.performClick()
        idle()
        // The delete uses item 0's bookmark id, "120".
        assertTrue(asked.toString(), asked.any { it.startsWith("DELETE ") && it.endsWith("/programsubscriptions/120") })
        assertFalse(button.isChecked)
        assertEquals(root.context.getString(R.string.bookmark_buttonAdd_cd), button.contentDescription)
    }

    @Test
    fun aProgramsVideoCardsDownloadButtonStartsItsDownload() {
        // The layout is requested for program p1.
        entity = listOf("program", "p1")
        // The card's one download button is its third secondary action.
        secondaryActions = """null,null,{"label":"Download","target":{"type":"download","value_download":{"section":"main","type":"video","id":"v1"}}}"""
        val root = open("HorizontalCard").window.decorView
        all(root).first { it.id == R.id.callToAction_horizontalcard_secondary2 && it.isShown }.performClick()
        idle()
        // The download manager now has a status for v1.
        assertTrue(BaseApplication.getInstance().scope.getInstance(DownloadManager::class.java).getStatuses().containsKey("v1"))
    }
}
