/*
 * Checks the login form's view model against the sign-in SDK and a local HTTP server answering as
 * the premium server. Each test registers a unique account through the SDK, logs out, and hands
 * server addresses to the config listener. It then calls logIn, which loads the form in a fresh
 * sub-scope, fills the e-mail and password fields and submits them. The first test expects a wrong
 * password to be refused with no account, then the right password to sign in. The second expects
 * the sign-in to fill PremiumSubscriptionManager's products from the server's replies. After each
 * test the server is stopped and the bag registry is emptied.
 */
package com.obnomex.feature.authentication.data.login

import ad.fields
import android.os.Looper
import app.config.sources.ConfigStateListener
import app.form.di.FormRepositoryModule
import app.resources4.BaseApplication
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.obnomex.feature.form.domain.model.SubmissionAction
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import com.obnomex.feature.form.presentation.FormViewModel
import com.sun.net.httpserver.HttpServer
import app.premium.subscription2.PremiumSubscriptionManager
import fr.m6.m6replay.provider.BundleProvider
import fr.m6.m6replay.user.UserManager2
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The login screen's form: its view model signs in an account made through the sign-in service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginFormTest {

    // Answers as the premium server would: one current subscription on trial, and one product.
    private val premium = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        // Every path reaches one handler: paths ending in /access get the products reply, and all
        // others get the subscriptions reply.
        createContext("/") { exchange ->
            val body = (if (exchange.requestURI.path.endsWith("/access")) ACCESS else SUBSCRIPTIONS).toByteArray()
            // The length is the byte count of the encoded body, so it matches what is written.
            exchange.sendResponseHeaders(200, body.size.toLong())
            // use closes the response stream, which ends the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun forgetTheBagTypes() {
        // Stops the server at once, so its port is released.
        premium.stop(0)
        BagJsonAdapter.registry.clear()
    }

    /**
     * Polls for up to 10 seconds. Each round advances the paused main looper by 100 ms so that
     * posted work and LiveData updates run, then sleeps 20 ms to give background threads time.
     */
    private fun FormViewModel.awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops when done is true or the deadline passes. It never fails by itself, so
        // callers assert afterwards.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** A refusal shows as a message or, when the sign-in service names the field (403042 names the login id), as that field's error. */
    private fun FormViewModel.refusal(): Any? =
        messages.value ?: (state.value as? FormViewModel.State.Content)?.fieldsErrors?.values?.firstOrNull()

    /** Loads the login form as the login screen does, fills it in and submits it. */
    private fun logIn(email: String, password: String, users: UserManager2): FormViewModel {
        // The sub-scope name includes the e-mail and password, so each logIn call gets its own
        // scope and view model.
        val scope = BaseApplication.getInstance().scope.openSubScope("login$email$password")
            .installModules(FormRepositoryModule(LoginFormRepository::class.java))
        val viewModel = scope.getInstance(FormViewModel::class.java)
        // The screen name is set before Init starts loading the form.
        viewModel.screen = "Login"
        // An observer keeps the state LiveData active, so its value updates while the test polls
        // it.
        viewModel.state.observeForever { }
        viewModel.effects.onNext(FormViewModel.Effect.Init(false, false, null))
        viewModel.awaitUntil { viewModel.state.value is FormViewModel.State.Content }
        // The form must hold exactly one e-mail field and one password field; single fails
        // otherwise.
        val form = (viewModel.state.value as FormViewModel.State.Content).form
        form.fields.filterIsInstance<EmailInputField>().single().value = email
        form.fields.filterIsInstance<PasswordInputField>().single().value = password
        // Login is the submission action this form takes.
        viewModel.onAction(SubmissionAction.Login())
        // Stops at whichever comes first, a refusal or a signed-in account.
        viewModel.awaitUntil { viewModel.refusal() != null || users.getAccount() != null }
        return viewModel
    }

    @Test
    fun anAccountMadeThroughTheSignInServiceLogsInAndAWrongPasswordIsRefused() {
        // nanoTime gives a new address on each run, so registration never meets an existing
        // account.
        val email = "login${System.nanoTime()}@example.com"
        Gigya.getInstance().register(email, "Right-pass1", emptyMap(), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        // After logout the app has no session, so only the form's login can produce an account.
        Gigya.getInstance().logout()
        val users = BaseApplication.getInstance().scope.getInstance(UserManager2::class.java)
        // The form's revoke-device submission is built with the view model; its server's address comes from the config.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java)
            .onConfigStateChanged(mapOf("applaunchReloadTime" to "3600", "devicesBaseUrl" to "http://localhost/",
                "premiumBaseUrl" to "http://localhost:${premium.address.port}/"), emptySet())

        // The wrong password goes first: it must be refused and leave no account, and then the
        // right one must sign in with the same address.
        val refused = logIn(email, "Wrong-pass1", users)
        assertNotNull(refused.refusal())
        assertEquals(null, users.getAccount())

        val accepted = logIn(email, "Right-pass1", users)
        assertEquals(null, accepted.refusal())
        assertEquals(email, users.getAccount()?.email)
    }

    @Test
    fun aSignInRefreshesTheUsersSubscriptions() {
        val email = "premium${System.nanoTime()}@example.com"
        Gigya.getInstance().register(email, "Right-pass1", emptyMap(), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        Gigya.getInstance().logout()
        val scope = BaseApplication.getInstance().scope
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(mapOf("applaunchReloadTime" to "3600",
            "devicesBaseUrl" to "http://localhost/", "premiumBaseUrl" to "http://localhost:${premium.address.port}/"), emptySet())
        // The offer configs are read once the bundle has loaded.
        BundleProvider.defaultCompletionListener.onComplete()
        val subscriptions = scope.getInstance(PremiumSubscriptionManager::class.java)

        val viewModel = logIn(email, "Right-pass1", scope.getInstance(UserManager2::class.java))
        // The products come from the premium server only after sign-in, so the test waits for them
        // separately.
        viewModel.awaitUntil { subscriptions.products.isNotEmpty() }

        // The ACCESS reply lists one product, coded premium.
        assertEquals(listOf("premium"), subscriptions.products.map { it.code })
    }

    private companion object {
        /**
         * OFFER is a compile-time constant, so it can be templated into the current entry of the
         * SUBSCRIPTIONS constant.
         */
        const val OFFER = """{"code":"premium","title":"Premium","features":[],"publicationDateEnd":null,"variants":[]}"""
        const val SUBSCRIPTIONS = """{"passed":[],"current":[{"uid":"s1","offer":$OFFER,"current_contract":null,"contracts":[],
            "trial":{"expiration_date":1800000000}}],"future":[],"free_trial":true}"""
        /**
         * Served for any path ending in /access, giving the single product the second test
         * expects.
         */
        const val ACCESS = """{"products":[{"code":"premium","title":"Premium","description":"No ads",
            "type":{"code":"svod","title":"Subscription"}}]}"""
    }
}
