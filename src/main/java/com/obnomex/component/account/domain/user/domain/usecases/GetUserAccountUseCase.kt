/*
 * Injectable type whose only construction input is a UserAccountRepository.
 */
package com.obnomex.component.account.domain.user.domain.usecases

import javax.inject.Inject

import account.UserAccountRepository

class GetUserAccountUseCase @Inject constructor(userAccountRepository: UserAccountRepository)
