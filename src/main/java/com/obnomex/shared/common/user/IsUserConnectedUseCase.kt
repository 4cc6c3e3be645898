/*
 * Reports synchronously whether the user is connected, asking the injected user store afresh on
 * every invocation.
 */
package com.obnomex.shared.common.user

import javax.inject.Inject

import app.connection.UserStoreSupplier

class IsUserConnectedUseCase @Inject constructor(
    userStore: UserStoreSupplier
) {
    val userStore = userStore

    operator fun invoke(): Boolean = userStore.isConnected()
}
