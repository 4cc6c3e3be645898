/*
 * Drives the settings pairing screen in Robolectric against a local HTTP server that records every
 * request it gets. The test points the app config's base URLs at that server and swaps in fake
 * user and account objects for user u1. It then adds the fragment to a bare activity, waits for
 * its child unlink screen, clicks unlink and confirms the dialog. Last, it checks that the screen
 * asked for the box list and sent the matching DELETE. The server and the request list are
 * per-test state, and tearDown stops the server.
 */
package fr.m6.m6replay.feature.pairing.presentation

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import account2.AccountRepository
import app.config.sources.ConfigStateListener
import app.pairing.UnlinkBoxesFragment
import app.resources4.BaseApplication
import app.resources4.ViewIds
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import gigya.user.GigyaUserInfo
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import io.reactivex.Observable
import layout.moshi.BagJsonAdapter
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
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The settings' pairing screen: the signed-in user's paired boxes, once loaded, show on the unlink screen; its unlink, confirmed, unlinks each box. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class SettingsPairingFragmentTest {

    /**
     * Port 0 lets the system pick a free port, which the test reads back through
     * server.address.port. A backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    @After
    fun tearDown() {
        // Stops the server at once, with no grace delay, so the port is freed between tests.
        server.stop(0)
        // Empties the adapter registry so nothing the app put in it during this test is still
        // there for the next one.
        BagJsonAdapter.registry.clear()
    }

    /**
     * Flattens a view tree depth-first, each view ahead of its children; a view that is not a
     * ViewGroup gives just itself. For example, a frame holding two buttons gives [frame, button1,
     * button2].
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Polls for at most 50 rounds. Each round moves the main looper 100 ms of fake time, then
     * sleeps 20 ms of real time so the server thread can reply. If done never holds it returns
     * quietly, and the caller's later !! or assert is what fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(20)
        }
    }

    @Test
    fun thePairedBoxesShowAndAreUnlinked() {
        // The users server lists one box of user u1 and unlinks it.
        val asked = mutableListOf<String>()
        // The "/" context catches every path. A GET gets a one-box JSON list with status 200; any
        // other method gets an empty body with 204.
        server.createContext("/") { exchange ->
            asked += "${exchange.requestMethod} ${exchange.requestURI.path}"
            val body = (if (exchange.requestMethod == "GET") """[{"boxId":"b1","boxType":"sfr"}]""" else "").toByteArray()
            // A length of -1 tells HttpServer there is no response body, which a 204 needs.
            exchange.sendResponseHeaders(if (body.isEmpty()) 204 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val scope = BaseApplication.getInstance().scope
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(listOf("users", "pairing", "layout")
            .associate { "${it}BaseUrl" to "http://localhost:${server.address.port}/$it/" } + mapOf("applaunchReloadTime" to "3600"), emptySet())
        // Both fakes answer "u1" to a single getter and null to everything else.
        val user = fake<User> { if (it == "getId") "u1" else null }
        val account = fake<GigyaUserInfo> { if (it == "getUidSignature") "u1" else null }
        // The modules are installed before the fragment is created and attached, so its injection
        // gets these bindings.
        scope.installTestModules(object : Module() {
            init {
                bind(UserManager2::class.java).toInstance(fake<UserManager2> { when (it) { "getAccount" -> user; "isConnected" -> true; else -> null } })
                // observeState never emits, so no account change reaches the screen during the
                // test.
                bind(AccountRepository::class.java).toInstance(fake<AccountRepository> { when (it) { "getAccount" -> account; "observeState" -> Observable.never<Any>(); else -> null } })
            }
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pairing = SettingsPairingFragment().apply { arguments = Bundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pairing).commitNow()
        // Looks the child up again on every call, because the unlink screen appears only after the
        // box list loads.
        fun unlinkScreen() = pairing.childFragmentManager.fragments.filterIsInstance<UnlinkBoxesFragment>().firstOrNull()
        idleUntil { unlinkScreen()?.view != null }

        unlinkScreen()!!.requireView().findViewById<View>(ViewIds.unlink).performClick()
        // The confirmation is a DialogFragment in the unlink screen's own child fragment manager,
        // not in the pairing fragment's.
        idleUntil { unlinkScreen()!!.childFragmentManager.fragments.any { it is DialogFragment } }
        // single() fails the test if zero dialogs or more than one are open.
        val confirmation = unlinkScreen()!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView
        // The confirm button is found by its localized text, so a change to this string resource
        // moves the lookup with it.
        val yes = activity.getString(R.string.settings_pairingUnpairConfirmationPositive_action)
        all(confirmation).filterIsInstance<Button>().single { it.text.toString() == yes }.performClick()
        // The server thread appends to asked, so this waits until the DELETE has actually arrived.
        idleUntil { asked.any { it.startsWith("DELETE") } }

        // The platform and user segments may be any single segment.
        assertEquals(true, asked.any { it.matches(Regex("GET /users/platforms/[^/]+/users/[^/]+/boxes")) })
        // The box type and id in the DELETE come from the GET answer served above.
        assertEquals(true, asked.any { it.matches(Regex("DELETE /users/platforms/[^/]+/users/u1/boxTypes/sfr/boxIds/b1")) })
    }
}
