/*
 * Decides what the user must do next with their account. A signed-out user needs nothing. A
 * signed-in user is sent to CompleteAccount when the completion check returns false, and needs
 * nothing when it returns true.
 */
package fr.m6.m6replay.feature.account.usecase

import accountstep.AccountNextStep

import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase

import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase

import io.reactivex.Single

import app.account.AccountProvider

import fr.m6.m6replay.feature.account.usecase.IsAccountQualifiedUseCase

class MobileGetAccountNextStepUseCase(
    private val accountProvider: AccountProvider,
    private val isAccountQualifiedUseCase: IsAccountQualifiedUseCase,
    private val isAccountCompleteUseCase: IsAccountCompleteUseCase
) : GetAccountNextStepUseCase {
    override fun invoke(): Single<AccountNextStep> {
        if (!accountProvider.isConnected) {
            // Returns at once without calling the completion check.
            return Single.just(AccountNextStep.None)
        }

        // The map only changes a successful result, so an error from the completion check reaches
        // the subscriber unchanged.
        return isAccountCompleteUseCase.isAccountComplete()
            .map { isComplete ->
                if (isComplete) {
                    AccountNextStep.None
                } else {
                    AccountNextStep.CompleteAccount
                }
            }
    }
}
