/*
 * Drives the register form end to end under Robolectric. The app's config listener is fed the
 * addresses the form reads, and a FormViewModel is built in a "register" sub-scope whose form
 * repository is RegistrationFormRepository. The test waits for the Content state, fills the form's
 * only e-mail and password fields, and submits a Register action. It then waits for either a
 * signed-in account in UserManager2 or a view-model message, and expects no message, the same
 * e-mail on the account, and a logged-in Gigya session.
 */
package com.obnomex.feature.authentication.data.register

import ad.fields
import app.config.sources.ConfigStateListener
import app.form.di.FormRepositoryModule
import app.resources4.BaseApplication
import com.gigya.android.sdk.Gigya
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.RegisterFormDestination
import com.obnomex.feature.form.domain.model.SubmissionAction
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import com.obnomex.feature.form.presentation.FormViewModel
import fr.m6.m6replay.user.UserManager2
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.awaitUntil

/** The register screen's form: a new account is created in the sign-in service and signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationFormTest {

    /**
     * Empties BagJsonAdapter's registry after each test, so what one test registered there is not
     * seen by the next test in the same process.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun aNewAccountIsRegisteredAndSignedIn() {
        // nanoTime makes the address different on each run, so the registration does not meet an
        // account made by an earlier run.
        val email = "register${System.nanoTime()}@example.com"
        val users = BaseApplication.getInstance().scope.getInstance(UserManager2::class.java)
        // From the config: the revoke-device server's address (the form reads it) and the privacy page (the legal text links it).
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "devicesBaseUrl" to "http://localhost/", "accountPrivacyUrl" to "http://localhost/privacy"), emptySet())
        // The form as the register screen loads it.
        val viewModel = BaseApplication.getInstance().scope.openSubScope("register")
            .installModules(FormRepositoryModule(RegistrationFormRepository::class.java))
            .getInstance(FormViewModel::class.java)
        // Set before the Init effect below is sent, so it is already in place when the form loads.
        viewModel.screen = "RegisterFragment"
        // An empty observer keeps the LiveData active, which some LiveData kinds need before they
        // compute or pass on values.
        viewModel.state.observeForever { }
        viewModel.effects.onNext(FormViewModel.Effect.Init(false, false, null))
        // The cast on the next line relies on this wait having seen Content.
        awaitUntil { viewModel.state.value is FormViewModel.State.Content }
        val form = (viewModel.state.value as FormViewModel.State.Content).form
        // single() fails the test if the form has no e-mail field or more than one; the same holds
        // for the password field below.
        form.fields.filterIsInstance<EmailInputField>().single().value = email
        form.fields.filterIsInstance<PasswordInputField>().single().value = "New-pass1"

        viewModel.onAction(SubmissionAction.Register(NavigationAction.NavigateToScreen(RegisterFormDestination.RegisterNextStep)))
        // Either outcome ends the wait, so a refused registration stops on its message instead of
        // waiting for an account that never appears.
        awaitUntil { users.getAccount() != null || viewModel.messages.value != null }

        // Checked before the account, so a failed registration is reported with its message rather
        // than as a null account.
        assertNull(viewModel.messages.value)
        assertEquals(email, users.getAccount()?.email)
        assertTrue(Gigya.getInstance().isLoggedIn)
    }
}
