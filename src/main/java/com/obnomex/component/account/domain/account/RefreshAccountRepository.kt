package com.obnomex.component.account.domain.account

import io.reactivex.rxjava3.core.Single

/** Fetches the signed-in account again from the sign-in service. */
interface RefreshAccountRepository {
    /** Emits whether the refreshed account's e-mail address is validated. */
    fun refreshAccount(): Single<Boolean>
}
