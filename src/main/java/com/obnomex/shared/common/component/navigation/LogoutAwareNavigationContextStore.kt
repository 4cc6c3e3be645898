/*
 * Keeps a NavigationContextStore available through three interfaces by delegation, and also reacts
 * to sign-out. At construction it watches the user stream, and each time the user id arrives empty
 * it clears navigation history and then opens home.
 */
package com.obnomex.shared.common.component.navigation

import android.content.Context
import com.obnomex.component.navigation.data.NavigationContextStore
import javax.inject.Inject
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import navigation.AccessChecker as NavigationContextConsumer
import navigation.NavigationContextSupplier
import profilestore.ProfileStoreSupplier
import app.connection.UserStoreSupplier

class LogoutAwareNavigationContextStore @Inject constructor(
    navigationContextStore: NavigationContextStore,
    userStore: UserStoreSupplier,
    private val context: Context,
    private val navigationRequestLauncher: NavigationRequestLauncher
) : NavigationContextSupplier by navigationContextStore,
    NavigationContextConsumer by navigationContextStore,
    ProfileStoreSupplier by navigationContextStore {

    init {
        // The subscription starts in init, so the reaction is live as soon as the instance exists.
        // clearHistory always runs before goToHome, and the pair runs again for every empty id,
        // repeats included.
        userStore.getUserObservable()
            .map { it.id }
            .filter { it.isEmpty() }
            .subscribe {
                navigationRequestLauncher.clearHistory(context)
                navigationRequestLauncher.goToHome(context)
            }
    }
}
