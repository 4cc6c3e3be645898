/*
 * Checks the e-mail validation help form end to end. An account is registered through
 * RegisterRepository with a fresh address. The form is loaded through a FormViewModel in a
 * sub-scope bound to EmailValidationHelpFormRepository. Its one text profile field is set to a new
 * address and submitted, after which the account's profile must carry that address and no message
 * may be shown.
 */
package com.obnomex.feature.authentication.data.emailvalidationhelp

import account2.AccountRepository
import ad.fields
import app.config.sources.ConfigStateListener
import app.form.di.FormRepositoryModule
import app.resources4.BaseApplication
import com.obnomex.feature.form.domain.model.SubmissionAction
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import com.obnomex.feature.form.domain.model.item.field.profile.TextInputProfileField
import com.obnomex.feature.form.presentation.FormViewModel
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import register.RegisterRepository
import java.util.concurrent.atomic.AtomicBoolean
import testing.awaitUntil

/** The e-mail validation help form: a registered account gives another e-mail, which the form saves to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailValidationHelpFormTest {

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theFormSavesTheNewEmail() {
        val scope = BaseApplication.getInstance().scope
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            // From the config: the addresses the account forms read (revoke-device server, privacy page).
            mapOf("applaunchReloadTime" to "3600", "devicesBaseUrl" to "http://localhost/", "accountPrivacyUrl" to "http://localhost/privacy"), emptySet())
        // Registration completes asynchronously, so the flag is set in the success callback and
        // polled below.
        val registered = AtomicBoolean()
        scope.getInstance(RegisterRepository::class.java)
            .performRegistrationForm(listOf(EmailInputField("e-mail", true, "typo${System.nanoTime()}@example.con"), PasswordInputField("password", true, null, "New-pass1")))
            .subscribe { registered.set(true) }
        awaitUntil { registered.get() }
        val account = scope.getInstance(AccountRepository::class.java)

        // Installing FormRepositoryModule in a sub-scope makes this view model work on the e-mail
        // validation help repository.
        val viewModel = scope.openSubScope("emailValidationHelp")
            .installModules(FormRepositoryModule(EmailValidationHelpFormRepository::class.java))
            .getInstance(FormViewModel::class.java)
        // The screen name is set before Init starts loading the form.
        viewModel.screen = "EmailValidationHelp"
        // An observer keeps the LiveData active, so state updates keep arriving while the test
        // polls its value.
        viewModel.state.observeForever { }
        // Init starts loading the form; its arguments are passed as they stand.
        viewModel.effects.onNext(FormViewModel.Effect.Init(false, false, null))
        // Content is the state that holds the loaded form, so the field can only be filled once it
        // arrives.
        awaitUntil { viewModel.state.value is FormViewModel.State.Content }
        val newEmail = "fixed${System.nanoTime()}@example.com"
        (viewModel.state.value as FormViewModel.State.Content).form.fields.filterIsInstance<TextInputProfileField>().single().value = newEmail

        viewModel.onAction(SubmissionAction.Submit())
        // Waits for either the saved address or a message, so a refusal also ends the wait.
        awaitUntil { account.account?.getProfile()?.email == newEmail || viewModel.messages.value != null }

        // A null message means the submission was not refused.
        assertNull(viewModel.messages.value)
        assertEquals(newEmail, account.account?.getProfile()?.email)
    }
}
