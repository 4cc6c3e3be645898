/*
 * Exposes the account's subscription type as an RxJava Single by delegating each invocation
 * straight to UserAccountRepository.getSubscriptionType.
 */
package com.obnomex.component.account.domain.user.domain.usecases

import javax.inject.Inject

import account.UserAccountRepository
import io.reactivex.Single

class GetUserAccountSubscriptionTypeUseCase @Inject constructor(
    private val userAccountRepository: UserAccountRepository,
) {
    operator fun invoke(): Single<String> = userAccountRepository.getSubscriptionType()
}
