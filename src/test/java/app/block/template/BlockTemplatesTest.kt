/*
 * Each test serves one layout JSON from a local HttpServer and points the configuration's base
 * URLs at that server. It then opens AccountDevicesManagementFragment and polls the view tree for
 * a shown, measured TextView reading "Item". The tests differ only in the block type and content
 * template they put in the served layout.
 */
package app.block.template

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.presentation.AccountDevicesManagementFragment
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** A served layout's block of one template, holding one item, draws that item's row with its title
 * (the devices screen shows the layout through the block factory). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class BlockTemplatesTest {

    /**
     * Port 0 lets the system pick a free port, which is read back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    @After
    fun tearDown() {
        // stop(0) stops the server without waiting for open exchanges. The bag types are then
        // forgotten, because they are registered once per process.
        server.stop(0)
        BagJsonAdapter.registry.clear()
    }

    /**
     * Returns the view and all of its descendants, depth first, with each parent before its
     * children.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** Serves one block of [blockType] whose template is [template], with one item titled "Item", and returns the drawn title view. */
    private fun drawnTitle(blockType: String, template: String): TextView? {
        // The layout holds one block with one item, "i1", titled "Item", on a single page of one.
        // The entity is devicesmanagementcenter.
        val layout = """{"blocks":[{"featureId":"f","id":"b1","theme":{},"blockTemplateId":"$blockType","content":{"contentTemplateId":"$template",
            "pagination":{"itemsPerPage":1,"totalItems":1},"items":[{"id":"i1","title":"Item","pictos":[],"secondaryActions":[],"actionLinks":[],
            "action":{"label":"Play","target":{"type":"url","value_url":"http://localhost/"}}}]}}],
            "entity":{"id":"devicesmanagementcenter","type":"frontspace","metadata":{"code":"d","title":"Devices"}},
            "layout":{"id":"devicesmanagementcenter","title":"Devices","theme":{},"branding":{}}}""".toByteArray()
        // Every path gets the same layout, with its byte length as the content length.
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, layout.size.toLong())
            exchange.responseBody.use { it.write(layout) }
        }
        server.start()
        val base = "http://localhost:${server.address.port}"
        // Each listed service gets a "<name>BaseUrl" value of base/<name>/, so all its requests
        // reach the local server. The reload time and auto-refresh delay are set, and two player
        // flags are set to 0.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            listOf("account", "bundle", "customizer", "devices", "image", "jwt", "layout", "middleware", "pairing", "premium", "users")
                .associate { "${it}BaseUrl" to "$base/$it/" } + mapOf("applaunchReloadTime" to "3600", "layoutAutoRefreshDelay" to "0",
                "playerCronetEngineOn" to "0", "handlePlayerTargetInCatalogOn" to "0"), emptySet())
        // Sets up Picasso's content provider, which Robolectric does not start on its own, for the
        // item images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AccountDevicesManagementFragment.newInstance(showBackButton = false, showToolbar = true)).commitNow()
        // The title must read "Item", be shown and have a height above zero, that is, be drawn and
        // not just created.
        fun title() = all(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text == "Item" && it.isShown && it.height > 0 }
        // Up to 50 rounds: advance the main looper by 100 ms, check for the title, then sleep 20
        // ms so the server and network threads can answer.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (title() != null) break
            Thread.sleep(20)
        }
        // Null if the title never appeared within the 50 rounds, so the test's assertEquals fails.
        return title()
    }

    @Test
    fun aCardDrawsItsItem() {
        // A Grid block with the CardM template.
        assertEquals("Item", drawnTitle("Grid", "CardM")?.text)
    }

    @Test
    fun aHorizontalCardDrawsItsItem() {
        assertEquals("Item", drawnTitle("Grid", "HorizontalCard")?.text)
    }

    @Test
    fun aCoverDrawsItsItem() {
        assertEquals("Item", drawnTitle("Grid", "Cover")?.text)
    }

    @Test
    fun aHeroSlideShowDrawsItsItem() {
        // Unlike the grid tests, this one uses a SlideShow block, with the Hero template.
        assertEquals("Item", drawnTitle("SlideShow", "Hero")?.text)
    }

    @Test
    fun aListBlockDrawsItsItem() {
        // A List block with the PosterS template.
        assertEquals("Item", drawnTitle("List", "PosterS")?.text)
    }
}
