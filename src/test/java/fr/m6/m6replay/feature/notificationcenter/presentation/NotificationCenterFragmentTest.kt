/*
 * Runs the notification centre against the whole app: the real application, its Toothpick scope
 * and destination factory, and a local JDK HTTP server on the port of the inbox URL in the app's
 * resources. Each test sets the inbox answer and opens the fragment through the destination
 * factory in a Robolectric activity. It then waits with awaitUntil for the list or the
 * ViewAnimator to settle and reads the visible texts. One test also registers and signs in an
 * account to follow the badge count before and after the messages are shown. After each test the
 * server stops, the scopes reset and the bag type registry is emptied.
 */
package fr.m6.m6replay.feature.notificationcenter.presentation

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import account2.AccountRepository
import app.config.sources.ConfigStateListener
import app.layout3.DestinationFactory
import app.layout3.FragmentDestination
import app.block.recycler.TemplateAdapter
import app.resources4.BaseApplication
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.LoadedAppDestination
import com.obnomex.feature.notificationcenter.presentation.NotificationCenterBadgeViewModel
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import notifications.NotificationCenterItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.awaitUntil
import java.net.InetSocketAddress
import toothpick.Toothpick

/** The notification centre screen shows the Marketing Cloud inbox that the server on this machine holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationCenterFragmentTest {
    /** The inbox server's answer: its status and body. */
    private var inbox = 200 to "[]"
    /**
     * Set by serveTheInbox; stays null in the test that serves nothing.
     */
    private var server: HttpServer? = null

    @After
    fun closeScopes() {
        // Stopping at once frees the port for the next test's server.
        server?.stop(0)
        // Drops every scope so the next test's application builds its dependencies anew.
        Toothpick.reset()
        // The app's start registers the bag types once per process.
        BagJsonAdapter.registry.clear()
    }

    /** Serves the inbox where the app's setting points the Marketing Cloud SDK. */
    private fun serveTheInbox() {
        // Only the port is taken from the URL; the server binds it on localhost.
        val port = Uri.parse(BaseApplication.getInstance().getString(R.string.salesforce_marketing_url)).port
        // A backlog of 0 leaves the queue size to the JDK's default.
        server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
            // Every path gets the inbox pair read at request time, so setting inbox before
            // reopening the screen changes the next answer.
            createContext("/") { exchange ->
                val (status, body) = inbox
                // The length header is the byte count of the body that follows.
                exchange.sendResponseHeaders(status, body.toByteArray().size.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
        }
    }

    /**
     * One inbox message: sendDateUtc sets its place in the list, and the custom keys hold its
     * title, body and deeplink.
     */
    private fun message(id: String, sent: Long, title: String, body: String, deeplink: String) =
        """{"id":"$id","sendDateUtc":$sent,"customKeys":{"ib_title":"$title","ib_body":"$body","ib_deeplink_url":"$deeplink"}}"""

    /** Opens the notification centre as the app's destination factory opens it. */
    private fun openTheNotificationCentre(activity: FragmentActivity): View {
        val destination = BaseApplication.getInstance().scope.getInstance(DestinationFactory::class.java)
            .createDestination(activity, LoadedAppDestination(Target.App.NotificationCenter("main"), "Notifications", null), true, false)
        val fragment = (destination as FragmentDestination).fragment
        // commitNow attaches the fragment at once, and idling the looper runs its posted work
        // before the view is returned.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    /**
     * Visible texts of a view tree, depth first in child order; hidden TextViews are left out.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Measures and lays out the list at 1080 by 1920 on every call, so its child count follows the
     * adapter's current items.
     */
    private fun laidOut(view: View): RecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView_notificationcenter_messages).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * The ViewAnimator child on display; the tests read 0 as the list and 2 as the empty message.
     */
    private fun shownChild(view: View) = view.findViewById<ViewAnimator>(R.id.viewAnimator_notificationcenter_messages).displayedChild

    @Test
    fun aSignedInUserSeesTheServedInboxNewestFirstAndOpensAMessage() {
        val app = BaseApplication.getInstance()
        // Three messages out of order: a sent at 1000, c at 2000 and b at 3000.
        inbox = 200 to listOf(message("a", 1_000, "Old", "First", "sampleapp://search"),
            message("b", 3_000, "New", "Third", "sampleapp://search?q=new"), message("c", 2_000, "Mid", "Second", "sampleapp://search")).joinToString(",", "[", "]")
        serveTheInbox()
        // Applies a config state with an applaunch reload time and a devices base URL.
        app.scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(mapOf("applaunchReloadTime" to "3600", "devicesBaseUrl" to "http://localhost/"), emptySet())
        // A new e-mail on each run, so the registration never meets an account made earlier.
        val email = "inbox${System.nanoTime()}@example.com"
        // The account is registered, then signed out, so the sign-in below goes through the app's
        // own account repository.
        Gigya.getInstance().register(email, "Right-pass1", emptyMap(), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        Gigya.getInstance().logout()
        var signedIn = false
        // An error is rethrown from the subscriber; awaitUntil waits for the success flag.
        app.scope.getInstance(AccountRepository::class.java).loginWithPassword(email, "Right-pass1").subscribe({ signedIn = true }, { throw it })
        awaitUntil { signedIn }

        val badge = app.scope.getInstance(NotificationCenterBadgeViewModel::class.java)
        // All three served messages count as unread.
        badge.refreshBadge()
        awaitUntil { badge.badgeCount.value == 3 }
        assertEquals(3, badge.badgeCount.value)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = openTheNotificationCentre(activity)
        // Three rows once the inbox is loaded.
        awaitUntil { laidOut(view).childCount == 3 }
        assertEquals(0, shownChild(view))
        // Newest first, b at 3000, c at 2000, a at 1000, each row giving its title then its body.
        assertEquals(listOf("New", "Third", "Mid", "Second", "Old", "First"), texts(laidOut(view)))
        // The messages shown are read.
        awaitUntil { badge.badgeCount.value == 0 }
        assertEquals(0, badge.badgeCount.value)

        // The first row is message b, so the started activity carries its deeplink.
        laidOut(view).getChildAt(0).performClick()
        assertEquals("sampleapp://search?q=new", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aServerErrorKeepsTheInboxShownAndAnEmptyInboxShowsTheEmptyMessage() {
        // A single message for the first opening.
        inbox = 200 to "[${message("a", 1_000, "Live tonight", "At nine", "sampleapp://search")}]"
        serveTheInbox()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var view = openTheNotificationCentre(activity)
        awaitUntil { laidOut(view).childCount == 1 }
        assertEquals(listOf("Live tonight", "At nine"), texts(laidOut(view)))

        // The server now answers 500, and the screen is opened again.
        inbox = 500 to "{}"
        view = openTheNotificationCentre(activity)
        // The wait ends early only if the screen leaves the list or changes its row count; the
        // asserts then check it did neither.
        awaitUntil(1_000) { shownChild(view) != 0 || laidOut(view).childCount != 1 }
        assertEquals(0, shownChild(view))
        // The message loaded earlier is still shown after the failed refresh.
        assertEquals(listOf("Live tonight", "At nine"), texts(laidOut(view)))

        inbox = 200 to "[]"
        view = openTheNotificationCentre(activity)
        // An empty inbox switches to child 2, the empty message.
        awaitUntil { shownChild(view) == 2 }
        assertEquals(2, shownChild(view))
    }

    @Test
    fun aCardBoundAgainToAMessageWithAnImageShowsTheImage() {
        // Adds an image URL to b's custom keys by rewriting the closing braces.
        val pictured = message("b", 1_000, "Pictured", "With image", "sampleapp://search").replace("}}", ",\"ib_image_url\":\"http://localhost/b.png\"}}")
        // a, sent at 2000, comes first and the pictured b, at 1000, second.
        inbox = 200 to "[${message("a", 2_000, "Plain", "No image", "sampleapp://search")},$pictured]"
        serveTheInbox()
        // Picasso, which loads the images, gets its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = openTheNotificationCentre(activity)
        awaitUntil { laidOut(view).childCount == 2 }
        // The list reuses a card: bound to the message without an image, then to the one with it.
        @Suppress("UNCHECKED_CAST")
        val adapter = laidOut(view).adapter as TemplateAdapter<List<NotificationCenterItem>, NotificationCenterItem>
        // A new holder bound to position 0, the message without an image, then rebound to position
        // 1.
        val card = adapter.createViewHolder(laidOut(view), 0)
        adapter.bindViewHolder(card, 0)
        adapter.bindViewHolder(card, 1)
        // After the rebind to the pictured message, the main image is visible.
        assertEquals(View.VISIBLE, card.tornadoTemplate.mainImage!!.visibility)
    }

    @Test
    fun anInboxThatCantBeRefreshedShowsTheEmptyMessage() {
        // The app's start makes the Marketing Cloud push solution, which configures the SDK; nothing serves its inbox.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = openTheNotificationCentre(activity)
        // No server answers, so the refresh fails and child 2, the empty message, is shown.
        awaitUntil { shownChild(view) == 2 }
        assertEquals(2, shownChild(view))
    }
}
