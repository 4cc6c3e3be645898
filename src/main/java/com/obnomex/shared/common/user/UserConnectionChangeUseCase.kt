package com.obnomex.shared.common.user

import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

import app.connection.UserStoreSupplier
import usermodel.UserState

class UserConnectionChangeUseCase @Inject constructor(
    userStore: UserStoreSupplier
) {
    /**
     * The injected supplier is kept as a public property, unchanged.
     */
    val userStore = userStore

    /**
     * Emits whether the user is signed in (connected or pending) each time that changes.
     */
    operator fun invoke(): Observable<Boolean> =
        userStore.observeConnectionState().map { it !is UserState.Disconnected }.distinctUntilChanged()
}
