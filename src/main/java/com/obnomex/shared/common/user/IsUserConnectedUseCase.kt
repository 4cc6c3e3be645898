package com.obnomex.shared.common.user

import javax.inject.Inject

import r80.UserStoreSupplier

class IsUserConnectedUseCase @Inject constructor(
    userStore: UserStoreSupplier
) {
    /**
     * The injected supplier is kept as a public property, unchanged.
     */
    val userStore = userStore
}
