/*
 * Builds the view model from two proxies and reads its first state. One proxy is a UserManager2
 * that answers only isConnected, and the other is a resource provider that answers getLabel with a
 * fixed text. A signed-out user must get an Error carrying that text, and a signed-in user must
 * get Idle.
 */
package fr.m6.m6replay.feature.communications

import communications.CommunicationsResourceProvider
import fr.m6.m6replay.user.UserManager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The communications settings: a signed-out user is told to sign in instead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommunicationsViewModelTest {

    private fun state(connected: Boolean): CommunicationsViewModel.UiState {
        // Every method other than isConnected answers null.
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserManager2::class.java)) { _, method, _ ->
            if (method.name == "isConnected") connected else null
        } as UserManager2
        // getLabel gives the sign-in text, and every other method gives an empty string.
        val texts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CommunicationsResourceProvider::class.java)) { _, method, _ ->
            if (method.name == "getLabel") "Sign in first" else ""
        } as CommunicationsResourceProvider
        // The state is read right after construction, so it must already be set by then; !! fails
        // otherwise.
        return CommunicationsViewModel(users, texts).uiState.value!!
    }

    @Test
    fun aSignedOutUserSeesTheSignInMessage() {
        assertEquals(CommunicationsViewModel.UiState.Error("Sign in first"), state(connected = false))
        assertEquals(CommunicationsViewModel.UiState.Idle, state(connected = true))
    }
}
