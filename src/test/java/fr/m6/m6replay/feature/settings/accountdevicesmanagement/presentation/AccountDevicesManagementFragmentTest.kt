/*
 * Points eleven base URLs at one local HTTP server, binds a signed-in user u1, and adds the
 * devices management fragment to a plain activity. Each test installs its own handler on "/" that
 * answers the layout and the calls the test expects. Helpers flatten the view tree and idle the
 * main looper in short steps until a condition holds. The tests type a code and press Pair, then
 * check the box request and either the cleared field or the error toast. They also tap a device's
 * Delete action and its confirmation to check the revoke request.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.obnomex.tornado.molecule.pairing.CodeInputView
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.fake
import toothpick.config.Module
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The settings' devices screen (Target.App.AccountPairing): a code typed in pairs the TV box, and the screen clears its code for the next one (a refused code shows why);
 * a device of its list, tapped and confirmed, is revoked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class AccountDevicesManagementFragmentTest {

    /**
     * Port 0 lets the system pick a free port, read back in openScreen.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    /**
     * Requests as each test's handler logs them, in arrival order.
     */
    private val asked = mutableListOf<String>()

    @After
    fun tearDown() {
        // Stops with no delay, so the port is free for the next test.
        server.stop(0)
        BagJsonAdapter.registry.clear()
    }

    /**
     * Depth-first list of the view and all its descendants, with the view itself first; a view
     * that is not a ViewGroup contributes only itself.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Up to 50 rounds, each advancing the main looper by 100 ms and then sleeping 20 ms so the
     * server threads can answer; if done never holds, it returns after the last round and the
     * assertions that follow fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(20)
        }
    }

    /** Points the servers at the local one, signs user u1 in and opens the devices screen (Picasso, which the layout's background loads with, gets its context). */
    private fun openScreen(): AppCompatActivity {
        // Started after the test has created its context, so the first request already finds its
        // handler.
        server.start()
        val base = "http://localhost:${server.address.port}"
        val scope = BaseApplication.getInstance().scope
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            listOf("account", "bundle", "customizer", "devices", "image", "jwt", "layout", "middleware", "pairing", "premium", "users")
                .associate { "${it}BaseUrl" to "$base/$it/" } + mapOf("applaunchReloadTime" to "3600", "layoutAutoRefreshDelay" to "0",
                "playerCronetEngineOn" to "0", "handlePlayerTargetInCatalogOn" to "0"), emptySet()
        )
        val user = fake<User> { if (it == "getId") "u1" else null }
        scope.installTestModules(object : Module() {
            // getAccount returns user u1 and isConnected returns true; every other call returns
            // null.
            init { bind(UserManager2::class.java).toInstance(fake<UserManager2> {
                when (it) { "getAccount" -> user; "isConnected" -> true; else -> null } }) }
        })
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // commitNow adds the fragment synchronously, so its view exists when openScreen returns.
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, AccountDevicesManagementFragment.newInstance(showBackButton = false, showToolbar = true)).commitNow()
        }
    }

    @Test
    fun aCodeTypedInPairsTheBox() {
        // The pairing server links the box; the layout server serves the devices' layout.
        val devices = """{"blocks":[],"entity":{"id":"devicesmanagementcenter","type":"frontspace","metadata":{"code":"d","title":"Devices"}},
            "layout":{"id":"devicesmanagementcenter","title":"Devices","theme":{},"branding":{}}}"""
        // Paths containing /box are logged with method and body and answered with a box; all
        // others are logged by path alone and get the devices layout.
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            asked += if ("/box" in path) "${exchange.requestMethod} $path ${exchange.requestBody.readBytes().decodeToString()}" else path
            val body = (if ("/box" in path) """{"boxId":"b1","boxType":"sfr"}""" else devices).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        val activity = openScreen()
        // The code input appears only once the layout has been fetched and bound.
        idleUntil { all(activity.window.decorView).any { it is CodeInputView } }

        val views = all(activity.window.decorView)
        // Five characters, matched below as pair_token=ABCDE.
        views.filterIsInstance<CodeInputView>().single().setValue("ABCDE")
        // single() fails unless exactly one button's text contains "Pair".
        views.filterIsInstance<Button>().single { it.text.contains("Pair") }.performClick()
        // single() requires exactly one EditText in the tree, the one inside the code input.
        val code = views.filterIsInstance<EditText>().single()
        // The field is emptied once the pairing succeeds; that is the signal the wait is for.
        idleUntil { code.text.isEmpty() }

        // single() also requires exactly one /box request to have been made.
        assertEquals(true, asked.single { "/box" in it }.matches(Regex("POST /users/platforms/[^/]+/users/u1/box pair_token=ABCDE")))
        assertEquals("", code.text.toString())
    }

    @Test
    fun aRefusedCodeIsToldToTheUser() {
        // The pairing server knows no box with this code (404).
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            asked += path
            // Only the /box path gets 404; the layout still loads with 200, so the screen opens
            // normally.
            val (status, body) = if ("/box" in path) 404 to "{}" else 200 to """{"blocks":[],"entity":{"id":"devicesmanagementcenter","type":"frontspace","metadata":{"code":"d","title":"Devices"}},
                "layout":{"id":"devicesmanagementcenter","title":"Devices","theme":{},"branding":{}}}"""
            // body.length equals the byte count only because the JSON is plain ASCII.
            exchange.sendResponseHeaders(status, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        val activity = openScreen()
        idleUntil { all(activity.window.decorView).any { it is CodeInputView } }

        val views = all(activity.window.decorView)
        views.filterIsInstance<CodeInputView>().single().setValue("WRONG")
        views.filterIsInstance<Button>().single { it.text.contains("Pair") }.performClick()
        // Waits for any toast; its text is compared next.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(activity.getString(R.string.accountDevicesManagement_invalidCode_error), ShadowToast.getTextOfLatestToast())
        // A refused code stays in the field, unlike a paired one, which is cleared.
        assertEquals("WRONG", views.filterIsInstance<EditText>().single().text.toString())
    }

    @Test
    fun aDeviceTappedAndConfirmedIsRevoked() {
        // The devices' layout lists one device (a Grid of ActionCards); its action is the lock that revokes it.
        val devices = """{"blocks":[{"featureId":"f","id":"b1","theme":{},"blockTemplateId":"Grid","content":{"contentTemplateId":"ActionCard",
            "pagination":{"itemsPerPage":1,"totalItems":1},"items":[{"id":"d1","title":"Box","pictos":[],"secondaryActions":[],"actionLinks":[],
            "action":{"label":"Delete","target":{"type":"lock","value_lock":{"reason":"deleteDevice","reasonAttributes":{"deviceId":"d1","deviceName":"Box"},
            "originalTarget":{"type":"layout","value_layout":{"section":"main","type":"frontspace","id":"devicesmanagementcenter"}}}}}}]}}],
            "entity":{"id":"devicesmanagementcenter","type":"frontspace","metadata":{"code":"d","title":"Devices"}},
            "layout":{"id":"devicesmanagementcenter","title":"Devices","theme":{},"branding":{}}}"""
        // Requests under /devices/ get 204 with no body (length -1) and the exchange is closed at
        // once; every other request gets the layout with one device.
        server.createContext("/") { exchange ->
            asked += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestBody.readBytes().decodeToString()}"
            if ("/devices/" in exchange.requestURI.path) {
                exchange.sendResponseHeaders(204, -1)
                exchange.close()
            } else {
                val body = devices.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
        }
        val activity = openScreen()
        // Looked up again on each call, because the Delete button exists only once the layout's
        // grid has been bound.
        fun delete() = all(activity.window.decorView).filterIsInstance<Button>().firstOrNull { it.text == "Delete" }
        idleUntil { delete() != null }

        delete()!!.performClick()
        var confirm: Button? = null
        // The confirm button is searched in the dialog's own window, found through the first
        // DialogFragment, because the dialog is not part of the activity's view tree.
        idleUntil {
            confirm = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog?.window?.decorView
                ?.let { all(it) }?.filterIsInstance<Button>()?.firstOrNull { it.text.contains("revoke") }
            confirm != null
        }
        confirm!!.performClick()
        // The wait ends on the revoke request reaching the server, not on any change in the
        // screen.
        idleUntil { asked.any { it.startsWith("POST /devices/") } }

        // The body must be exactly the JSON with deviceId d1; the braces are escaped inside the
        // raw string.
        assertEquals(true, asked.any { it.matches(Regex("""POST /devices/customers/[^/]+/platforms/[^/]+/devices/revoke \{"deviceId":"d1"\}""")) })
    }
}
