package fr.m6.m6replay.component.navigation

import a60.m_2
import android.content.Context
import androidx.activity.p_2
import app.connection.UserStoreSupplier
import app.util.a_2
import javax.inject.Inject
import m60.p0_2
import m60.r_2
import navigation.NavigationRequestLauncher
import navigation.ValueSource
import navigationcontext.AccessChecker
import navigationcontext.NavigationContextSupplier
import userstate.UserState

/**
 * Forwards all three interfaces to the wrapped store and only adds the logout reaction, set up
 * once in init.
 */
class LogoutAwareNavigationContextStore @Inject constructor(
    navigationContextStore: NavigationContextStore,
    userStore: UserStoreSupplier,
    private val context: Context,
    private val navigationRequestLauncher: NavigationRequestLauncher
) : NavigationContextSupplier by navigationContextStore,
    AccessChecker by navigationContextStore,
    ValueSource by navigationContextStore {

    init {
        // On each switch to the logged-out state, reset the profile and go back to the default destination
        val loggedOutStates: m_2<UserState> = r_2(
            p0_2(userStore.observeConnectionState()) { state: UserState -> state is UserState.LoggedOut }
        ) { state: UserState -> state is UserState.LoggedOut }
        loggedOutStates.D({
                // An empty uid is non-null, so updateContext replaces the profile. A null argument
                // would keep the current one.
                updateContext(profileUid = "")

                with(navigationRequestLauncher) {
                    context.navigate(p_2.v())
                }
            },
            a_2.e,
            a_2.c
        )
    }
}
