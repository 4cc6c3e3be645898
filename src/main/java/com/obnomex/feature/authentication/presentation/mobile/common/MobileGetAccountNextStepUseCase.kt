/*
 * Chooses the AuthEvent that follows authentication from the account's state. A disconnected
 * session yields Dismissed at once, without running the completeness check. Otherwise the Single
 * from IsAccountCompleteUseCase is mapped: incomplete gives Retry, complete but not qualified
 * gives Loading, and complete and qualified gives Skipped.
 */
package com.obnomex.feature.authentication.presentation.mobile.common

import io.reactivex.Single

import app.auth.AuthEvent

import account2.AccountSession

import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase
import account.AccountQualifier

import javax.inject.Inject

internal class MobileGetAccountNextStepUseCase @Inject constructor(
    private val accountProvider: AccountSession,
    private val isAccountQualifiedUseCase: AccountQualifier,
    private val isAccountCompleteUseCase: IsAccountCompleteUseCase
) : GetAccountNextStepUseCase {

    override operator fun invoke(): Single<AuthEvent> = when {
        !accountProvider.isConnected -> Single.just(AuthEvent.Dismissed)
        else -> isAccountCompleteUseCase().map { isAccountComplete ->
            when {
                !isAccountComplete -> AuthEvent.Retry
                !isAccountQualifiedUseCase() -> AuthEvent.Loading
                else -> AuthEvent.Skipped
            }
        }
    }
}
