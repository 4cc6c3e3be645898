/*
 * Drives the parental-code prompt end to end under Robolectric, against a local HTTP server that
 * answers 204 only to the body {"code":"1234"}. The test points usersBaseUrl at that server
 * through the config listener and registers and logs in an account with the sign-in SDK. It then
 * turns a parental-code lock request into a destination through NavigationEventUseCase and
 * DestinationFactory, and shows that destination as a dialog whose target fragment is a recording
 * Host. A wrong code and then the right code are typed. The test checks the error text, the
 * cleared input, the request handed back to Host, the dismissal and the path the check was sent
 * to.
 */
package app.parentalcontrol.prompt

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import account2.AccountRepository
import app.config.sources.ConfigStateListener
import app.content.NavigationAction2
import app.layout3.DestinationFactory
import app.layout3.DialogFragmentDestination
import app.layout3.NavigationListener
import app.resources4.BaseApplication
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import fr.m6.m6replay.user.UserManager2
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.awaitUntil
import java.net.InetSocketAddress

/** A parental-code lock, as the app opens it: the prompt checks the typed code at the users server; a wrong one shows the error, the right one opens the locked target. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParentalCodePromptFragmentTest {

    // The users server accepts 1234 only.
    private val checked = mutableListOf<String>()
    /**
     * Port 0 lets the system pick a free port, which is read later from server.address. A backlog
     * of 0 leaves the default, and every request path reaches the one handler.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            // Each request is logged as its path, a space, then its body, so the last entry can be
            // matched against the account's checkCode path.
            checked += "${exchange.requestURI.path} $body"
            // A length of -1 sends no response body. 204 accepts the code and 400 refuses it.
            exchange.sendResponseHeaders(if (body == """{"code":"1234"}""") 204 else 400, -1)
            exchange.close()
        }
        start()
    }

    /** The screen that asked for the locked target (the prompt hands the target back to it). */
    class Host : Fragment(), NavigationListener {
        /**
         * Collects, in order, every request the prompt passes back through NavigationListener.
         */
        val requests = mutableListOf<NavigationRequest>()
        override fun navigate(request: NavigationRequest) { requests += request }
    }

    @After
    fun reset() {
        // Stops the server with no delay, so its port is freed after each test.
        server.stop(0)
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun theRightCodeOpensTheLockedTargetAndAWrongOneShowsTheError() {
        val scope = BaseApplication.getInstance().scope
        // The two keys are handed over as a loaded config; usersBaseUrl carries the local server's
        // chosen port.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "usersBaseUrl" to "http://localhost:${server.address.port}/"), emptySet())
        // nanoTime makes the address new on each run, so registration never meets an existing
        // account.
        val email = "parent${System.nanoTime()}@example.com"
        // onError throws, so a failed registration fails the test; nothing is needed on success.
        Gigya.getInstance().register(email, "Right-pass1", emptyMap(), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        // The SDK session is dropped so that the sign-in below goes through AccountRepository.
        Gigya.getInstance().logout()
        scope.getInstance(AccountRepository::class.java).loginWithPassword(email, "Right-pass1").subscribe()
        val users = scope.getInstance(UserManager2::class.java)
        // The login completes asynchronously. The test waits until UserManager2 reports an
        // account, because the checkCode path uses its id.
        awaitUntil { users.getAccount() != null }

        val locked = Target.Url("https://locked.test")
        // The lock wraps the locked URL target. NavigationEventUseCase resolves the request to an
        // action, expected here to be NavigateToDestination, and blockingGet waits for it.
        val action = scope.getInstance(NavigationEventUseCase::class.java)
            .apply(NavigationEventUseCase.Param(NavigationRequest.TargetRequest(Target.Lock.ParentalCodeLock(locked)))).blockingGet()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Set before the prompt is shown, so its views inflate with the app's theme.
        activity.setTheme(R.style.Theme_App)
        val host = Host()
        // commitNow adds Host synchronously, so it is attached before it becomes the prompt's
        // target fragment.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        // The two false flags are passed as they stand. The cast expects the destination to be a
        // dialog fragment.
        val prompt = scope.getInstance(DestinationFactory::class.java)
            .createDestination(activity, (action as NavigationAction2.NavigateToDestination).destination, false, false) as DialogFragmentDestination
        prompt.fragment.setTargetFragment(host, -1)
        prompt.fragment.show(activity.supportFragmentManager, prompt.tag)
        // Idling the main looper runs the pending show transaction, so requireView below finds the
        // inflated dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val code = prompt.fragment.requireView().findViewById<EditText>(R.id.code_input_edit_text)
        val error = prompt.fragment.requireView().findViewById<TextView>(R.id.textView_parentalCodePrompt_error)

        // No submit call follows: typing the four digits is enough for the prompt to send the
        // check.
        code.setText("9999")
        // The server replies on another thread, so the test polls until the error text appears.
        awaitUntil { error.text.isNotEmpty() }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.parentalControl_invalidCode_error), error.text.toString())
        // After a refusal the input is emptied, ready for the next attempt.
        assertEquals("", code.text.toString())

        code.setText("1234")
        // After a 204 reply the prompt hands the locked target to Host, unwrapped from its lock.
        awaitUntil { host.requests.isNotEmpty() }
        assertEquals(listOf(NavigationRequest.TargetRequest(locked)), host.requests)
        // The prompt is dismissed once the right code is accepted.
        assertFalse(prompt.fragment.isAdded)
        // The last logged request, path then body, must end with the checkCode path under the
        // signed-in account's id, followed by the right code's body.
        assertEquals(true, checked.last().endsWith("/users/${users.getAccount()!!.id}/parentalRestriction/checkCode {\"code\":\"1234\"}"))
    }
}
