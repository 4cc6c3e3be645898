/*
 * Builds AccountInformationViewModel from three proxies that answer by method name, and checks the
 * first state it holds. The resource provider answers only with the sign-in message and the user
 * manager only isConnected. The config's getBooleanOr is true just for the email-change key.
 */
package fr.m6.m6replay.feature.accountinformation.viewmodel

import config.Config
import fr.m6.m6replay.feature.accountinformation.presentation.AccountInformationResourceProvider
import fr.m6.m6replay.user.UserManager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import org.robolectric.annotation.Config as RobolectricConfig

/** The account information screen: a signed-in user's email settings, otherwise a sign-in message. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class AccountInformationViewModelTest {

    /**
     * The reified T supplies the interface for Proxy, and the handler passes on the method name
     * and the arguments, which are null for calls without any. Any name left unhandled returns
     * null, and a proxy throws NullPointerException when null comes back for a primitive return
     * type.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private fun state(connected: Boolean): AccountInformationViewModel.ViewState {
        val texts = fake<AccountInformationResourceProvider> { name, _ -> if (name == "getNotAuthenticatedMessage") "Sign in" else null }
        val users = fake<UserManager2> { name, _ -> if (name == "isConnected") connected else null }
        // args[0] is the key, so only "emailChangeVerificationOn" answers true; that answer gives
        // the Content(true) below, and the default argument is never looked at.
        val config = fake<Config> { name, args -> if (name == "getBooleanOr") args!![0] == "emailChangeVerificationOn" else null }
        // The state must already hold a value once the constructor returns; otherwise !! throws.
        return AccountInformationViewModel(texts, users, config).state.value!!
    }

    @Test
    fun aSignedInUserSeesTheEmailVerificationSettingAndOthersTheSignInMessage() {
        assertEquals(AccountInformationViewModel.ViewState.Content(true), state(connected = true))
        assertEquals(AccountInformationViewModel.ViewState.Error("Sign in"), state(connected = false))
    }
}
