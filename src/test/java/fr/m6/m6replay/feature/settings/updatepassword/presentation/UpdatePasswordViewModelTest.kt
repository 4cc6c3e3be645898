/*
 * Drives the password view model through its three input subjects and its submit action. It uses a
 * real validator and a real use case, but the account repository always refuses. The view model
 * should check the form first and reach the repository only when the form passes. It should then
 * map the service's error code onto a field and a message.
 */
package fr.m6.m6replay.feature.settings.updatepassword.presentation

import account2.AccountRepository
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.resources4.StringResources
import com.gigya.android.sdk.network.GigyaError
import com.obnomex.feature.form.domain.validator.DefaultPasswordValidator
import com.obnomex.feature.form.presentation.provider.AndroidRegisterStringProvider
import com.sollevia.gigya.GigyaExceptionImpl
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import fr.m6.m6replay.feature.settings.updatepassword.UpdatePasswordUseCase
import fr.m6.m6replay.feature.settings.updatepassword.presentation.UpdatePasswordViewModel.State
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Changing the password: the form's own checks first, then the account service's refusals. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdatePasswordViewModelTest {

    /**
     * Holds the arguments of each registerAccount call after the first two. An empty list means
     * the service was never reached.
     */
    private val requests = mutableListOf<List<Any?>>()

    private fun viewModel(): UpdatePasswordViewModel {
        // Only registerAccount is answered: it records its arguments and fails with error code
        // 403042. Every other method returns null.
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountRepository::class.java)) { _, method, args ->
            if (method.name == "registerAccount") {
                requests.add(args.drop(2))
                Single.error<Any>(GigyaExceptionImpl(GigyaError("{}", 403042, "invalid password", "call")))
            } else null
        } as AccountRepository
        // Every tagging call returns null, so tracking has no effect on the outcome.
        val tagging = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountTaggingPlan::class.java)) { _, _, _ -> null } as AccountTaggingPlan
        val validator = DefaultPasswordValidator(AndroidRegisterStringProvider(ApplicationProvider.getApplicationContext()))
        return UpdatePasswordViewModel(validator, UpdatePasswordUseCase(accounts, tagging))
    }

    /**
     * Feeds the three fields, submits, drains the main looper and returns the resulting error. The
     * cast fails the test when the state is anything other than an error.
     */
    private fun UpdatePasswordViewModel.submit(current: String, new: String, confirm: String): State.Error {
        currentPassword.onNext(current)
        newPassword.onNext(new)
        confirmPassword.onNext(confirm)
        submit()
        shadowOf(Looper.getMainLooper()).idle()
        return stateSubject.value as State.Error
    }

    @Test
    fun formChecksComeBeforeTheServiceAndItsRefusalPointsAtTheField() {
        val viewModel = viewModel()
        // The confirmation differs from the new password.
        val mismatch = viewModel.submit("Old-pass1", "New-pass1", "New-pass2")
        assertEquals(StringResources.updatePassword_passwordConfirmMatch_error, mismatch.messageRes)
        // The new password equals the current one, and the confirmation matches it.
        val same = viewModel.submit("Old-pass1", "Old-pass1", "Old-pass1")
        assertEquals(StringResources.updatePassword_passwordSame_error, same.messageRes)
        assertEquals(emptyList<Any>(), requests)

        // A form that passes both checks reaches the repository once, with the current password
        // and then the new one. The service's code 403042 is then pinned to the current-password
        // field.
        val refused = viewModel.submit("Old-pass1", "New-pass1", "New-pass1")
        assertEquals(listOf(listOf("Old-pass1", "New-pass1")), requests)
        assertEquals(State.ErrorType.CurrentPassword, refused.errorType)
        assertEquals(StringResources.gigya_403042_password_error, refused.messageRes)
    }
}
