/*
 * Runs a local HTTP server that logs each request under /users/ and answers with a box or an empty
 * object. The test points the users base URL at that server, binds a user manager whose account
 * has id u1, and validates a code field through CodeInputValidator. It checks that the result is
 * Valid and that the single request was a POST naming user u1, with the code sent as pair_token.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement

import app.config.sources.ConfigStateListener
import app.fieldvalidation.CodeInputValidator
import app.fieldvalidation.ValidationResult
import app.resources4.BaseApplication
import com.obnomex.feature.form.domain.model.item.field.CodeInputField
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.fake
import toothpick.config.Module
import java.net.InetSocketAddress

/** The devices screen's pairing code links the box it names to the signed-in user on the pairing server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MobileSubmitPairingCodeFormUseCaseTest {

    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    /**
     * Each request as "METHOD path body", in arrival order.
     */
    private val asked = mutableListOf<String>()

    @After
    fun tearDown() {
        // Stops with no delay, so the port is released before the next test.
        server.stop(0)
        BagJsonAdapter.registry.clear()
    }

    private fun submit(code: String, status: Int): ValidationResult? {
        server.createContext("/users/") { exchange ->
            asked += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestBody.readBytes().decodeToString()}"
            // Only status 200 gets a box in the body; any other status gets an empty object.
            val body = (if (status == 200) """{"boxId":"b1","boxType":"sfr"}""" else "{}").toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val scope = BaseApplication.getInstance().scope
        // The users base URL must point at this server before the validator is obtained from the
        // scope.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("usersBaseUrl" to "http://localhost:${server.address.port}/users/", "applaunchReloadTime" to "3600"), emptySet()
        )
        val user = fake<User> { if (it == "getId") "u1" else null }
        // The test module overrides UserManager2, so getAccount returns the user whose getId is
        // "u1", the id expected in the request path.
        scope.installTestModules(object : Module() {
            init { bind(UserManager2::class.java).toInstance(fake<UserManager2> { if (it == "getAccount") user else null }) }
        })
        // blockingGet waits for the validator's single result, so the request has been made by the
        // time submit returns.
        return scope.getInstance(CodeInputValidator::class.java).validate(CodeInputField(6, "", false, "", code, null, true)).blockingGet()
    }

    @Test
    fun theCodeLinksTheBoxOfTheSignedInUser() {
        assertEquals(ValidationResult.Valid, submit("ABC123", 200))
        // [^/]+ accepts any one path segment for the platform; the logged request is the message
        // shown if the match fails.
        assertTrue(asked.single(), asked.single().matches(Regex("POST /users/platforms/[^/]+/users/u1/box pair_token=ABC123")))
    }
}
