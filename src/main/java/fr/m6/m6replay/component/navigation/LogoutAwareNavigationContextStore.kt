/*
 * Wraps a NavigationContextStore and forwards all four of its interfaces to it through Kotlin
 * delegation, so reads and updates act on that one store. On construction it subscribes to the
 * user connection state. After the first state that is not Disconnected, each later Disconnected
 * state clears the profile uid and launches the default navigation request.
 */
package fr.m6.m6replay.component.navigation

import profilestore.ProfileStoreSupplier
import io.reactivex.rxjava3.core.Observable
import android.content.Context
import app.connection.UserStoreSupplier
import io.reactivex.rxjava3.internal.functions.Functions
import javax.inject.Inject
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import navigation.ValueSource
import navigation.AccessChecker
import navigation.NavigationContextSupplier
import navigation.defaultNavigationRequest
import usermodel.UserState

class LogoutAwareNavigationContextStore @Inject constructor(
    navigationContextStore: NavigationContextStore,
    userStore: UserStoreSupplier,
    private val context: Context,
    private val navigationRequestLauncher: NavigationRequestLauncher
) : NavigationContextSupplier by navigationContextStore,
    AccessChecker by navigationContextStore,
    ValueSource by navigationContextStore,
    ProfileStoreSupplier by navigationContextStore {

    init {
        // On each switch to the logged-out state, reset the profile and go back to the default destination
        val loggedOutStates: Observable<UserState> = userStore.observeConnectionState()
            .skipWhile { state: UserState -> state is UserState.Disconnected }
            .filter { state: UserState -> state is UserState.Disconnected }
        // skipWhile drops the Disconnected states that come before the first other state, so
        // starting logged out triggers nothing, and filter then passes only Disconnected. Example:
        // Disconnected, Connected, Disconnected fires once.
        loggedOutStates.subscribe({
                // Through the delegated updateContext, a null section keeps the current one, so
                // only the uid is reset.
                updateContext(profileUid = "")

                with(navigationRequestLauncher) {
                    launchNavigationRequest(context, defaultNavigationRequest())
                }
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
    }
}
