/*
 * Maps each user account emitted by GetUserAccountUseCase to its userId as a string, so each
 * account emission yields one contact key string, while errors and completion pass through
 * unchanged.
 */
package com.obnomex.plugin.salesforce.push

import com.obnomex.component.account.domain.user.domain.usecases.GetUserAccountUseCase

import io.reactivex.rxjava3.core.Flowable

import javax.inject.Inject

class DefaultSalesforceContactKeyRetriever @Inject constructor(val getUserAccountUseCase: GetUserAccountUseCase) : SalesforceContactKeyRetriever {

    override fun userAccount(): Flowable<String> =
        getUserAccountUseCase.getUserAccount()
            .map { userAccount -> userAccount.userId.toString() }
}
