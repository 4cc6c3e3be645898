/*
 * Registers a new account through RegisterRepository, then opens an EmailValidationViewModel for
 * the REGISTER entry point. Before Gigya.verifyEmail runs, the view model must not navigate within
 * the bounded wait. After the e-mail is verified, init is called again, and navigation must then
 * hold a NextStep event.
 */
package com.obnomex.feature.authentication.presentation.emailvalidation

import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.gigya.android.sdk.Gigya
import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import register.RegisterRepository
import java.util.concurrent.atomic.AtomicBoolean
import testing.awaitUntil

/** The e-mail validation screen after a registration: it stays while the e-mail is not validated, and leaves once it is. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailValidationViewModelTest {

    /**
     * Clears BagJsonAdapter's registry after each test, so entries do not carry over between
     * tests.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theScreenLeavesOnceTheEmailIsValidated() {
        val scope = BaseApplication.getInstance().scope
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            // From the config: the addresses the account forms read (revoke-device server, privacy page).
            mapOf("applaunchReloadTime" to "3600", "devicesBaseUrl" to "http://localhost/", "accountPrivacyUrl" to "http://localhost/privacy"), emptySet())
        // Set from the subscribe callback, which may run on another thread; the AtomicBoolean
        // makes the change visible to awaitUntil.
        val registered = AtomicBoolean()
        val email = "validate${System.nanoTime()}@example.com"
        // The registration is subscribed here, and the test goes on only once its result has
        // arrived.
        scope.getInstance(RegisterRepository::class.java)
            .performRegistrationForm(listOf(EmailInputField("e-mail", true, email), PasswordInputField("password", true, null, "New-pass1")))
            .subscribe { registered.set(true) }
        awaitUntil { registered.get() }

        val viewModel = scope.openSubScope("emailValidation").getInstance(EmailValidationViewModel::class.java)
        viewModel.init(EmailValidationEntryPoint.REGISTER)
        // This wait must return without a navigation, since the next line asserts none was posted
        // while the e-mail was unverified.
        awaitUntil(3_000) { viewModel.navigation.value != null }
        assertNull(viewModel.navigation.value)

        // Marks the new address as verified in the Gigya SDK.
        Gigya.verifyEmail(email)
        viewModel.init(EmailValidationEntryPoint.REGISTER)
        awaitUntil { viewModel.navigation.value != null }
        // getContentIfNotHandled gives the event's content. The test needs that content to be
        // NextStep.
        assertTrue(viewModel.navigation.value?.getContentIfNotHandled() is EmailValidationViewModel.Navigation.NextStep)
    }
}
