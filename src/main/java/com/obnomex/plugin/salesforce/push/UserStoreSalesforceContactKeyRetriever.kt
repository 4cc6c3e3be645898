package com.obnomex.plugin.salesforce.push

import app.connection.UserStoreSupplier
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import usermodel.UserState
import java.util.Optional
import javax.inject.Inject

/**
 * The contact key that SupportModule binds: the signed-in user's id, each time a user signs in.
 * DefaultSalesforceContactKeyRetriever reads it from the account server's user account, which
 * nothing in the tree serves (no UserAccountRepository is written, and its UserAccount holds no id).
 */
class UserStoreSalesforceContactKeyRetriever @Inject constructor(
    private val userStore: UserStoreSupplier
) : SalesforceContactKeyRetriever {
    override fun userAccount(): Flowable<String> =
        userStore.observeConnectionState()
            .toFlowable(BackpressureStrategy.LATEST)
            .ofType(UserState.Connected::class.java)
            .mapOptional { Optional.ofNullable(it.user.id) }
}
