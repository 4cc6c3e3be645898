/*
 * Registers a new account with the sign-in service, signs out, then drives the reset-password form
 * view model once for that e-mail and once for an unregistered one. Both calls are expected to end
 * the same way. The resetPassword helper gives each call its own sub-scope with the reset
 * repository module installed. It initialises the form with arguments built from the e-mail, fills
 * the single e-mail field and submits. It then waits for the first outcome to appear: a message, a
 * field error or the value saved for the field.
 */
package fr.m6.m6replay.feature.resetpassword

import ad.fields
import app.config.sources.ConfigStateListener
import app.form.di.FormRepositoryModule
import app.resources4.BaseApplication
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.obnomex.feature.form.domain.model.SubmissionAction
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.presentation.FormViewModel
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.awaitUntil

/** The password-forgotten screen's form sends the reset through the sign-in service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResetPasswordFormTest {

    /**
     * Empties BagJsonAdapter's registry after each test, so the next test starts without the
     * entries this one added.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    /** Submits the form for [email]; answers the message shown, or the field error, or the e-mail stored as sent. */
    private fun resetPassword(email: String): Any? {
        // The sub-scope is named after the e-mail, so the two calls in a test open different
        // scopes.
        val viewModel = BaseApplication.getInstance().scope.openSubScope("reset$email")
            .installModules(FormRepositoryModule(ResetPasswordFormRepository::class.java))
            .getInstance(FormViewModel::class.java)
        viewModel.screen = "ResetPassword"
        // An empty observer makes the state LiveData active, so a state derived from other sources
        // is computed and its value can be read below.
        viewModel.state.observeForever { }
        viewModel.effects.onNext(FormViewModel.Effect.Init(false, false, ResetPasswordFormRepository.createArguments(email)))
        awaitUntil { viewModel.state.value is FormViewModel.State.Content }
        // single() fails the test unless the form holds exactly one e-mail field.
        val field = (viewModel.state.value as FormViewModel.State.Content).form.fields.filterIsInstance<EmailInputField>().single()
        field.value = email
        viewModel.onAction(SubmissionAction.ResetPassword())
        // Checked in order: a message first, then the first field error, then the value saved for
        // the field; it stays null while none has appeared, which keeps the wait below polling.
        fun outcome(): Any? = viewModel.messages.value
            ?: (viewModel.state.value as? FormViewModel.State.Content)?.let { it.fieldsErrors.values.firstOrNull() ?: it.lastSavedValues[field] }
        awaitUntil { outcome() != null }
        return outcome()
    }

    @Test
    fun aKnownEmailIsSentTheResetAndAnUnknownOneGetsTheSameAnswer() {
        // nanoTime makes the address new on each run, so registration never meets an account left
        // by an earlier run.
        val email = "reset${System.nanoTime()}@example.com"
        // onError throws, so a failed registration fails the test at once instead of surfacing
        // later as a wrong outcome.
        Gigya.getInstance().register(email, "Old-pass1", emptyMap(), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        // Signs out after registering, so each reset below runs with no one signed in.
        Gigya.getInstance().logout()
        // The config gets a reload time and a local devices base URL before any form is built.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java)
            .onConfigStateChanged(mapOf("applaunchReloadTime" to "3600", "devicesBaseUrl" to "http://localhost/"), emptySet())

        // For a known e-mail, the outcome is the address itself, stored as the field's saved value
        // once the reset is sent.
        assertEquals(email, resetPassword(email))
        // The service refuses an unknown e-mail (403047); the form answers as if the reset were sent, telling no one which e-mails have accounts.
        val unknown = "nobody${System.nanoTime()}@example.com"
        assertEquals(unknown, resetPassword(unknown))
    }
}
