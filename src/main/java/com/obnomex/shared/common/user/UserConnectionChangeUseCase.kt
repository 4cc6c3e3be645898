package com.obnomex.shared.common.user

import javax.inject.Inject

import app.connection.UserStoreSupplier

class UserConnectionChangeUseCase @Inject constructor(
    userStore: UserStoreSupplier
) {
    /**
     * The injected supplier is kept as a public property, unchanged.
     */
    val userStore = userStore
}
