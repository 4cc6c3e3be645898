package fr.m6.m6replay.feature.account.usecase

import accountstep.AccountNextStep

import accountstepusecase.GetAccountNextStepUseCase

import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase

import oz.t_2

import provider.AccountProvider

import qualification.IsAccountQualifiedUseCase

class MobileGetAccountNextStepUseCase(
    private val accountProvider: AccountProvider,
    private val isAccountQualifiedUseCase: IsAccountQualifiedUseCase,
    private val isAccountCompleteUseCase: IsAccountCompleteUseCase
) : GetAccountNextStepUseCase {
    override fun invoke(): t_2<AccountNextStep> {
        // A disconnected user gets None without checking completeness.
        if (!accountProvider.isConnected) {
            return t_2.s(AccountNextStep.None)
        }

        // For a connected user, an incomplete account leads to CompleteAccount and a complete one
        // to None.
        return isAccountCompleteUseCase.isAccountComplete()
            .t { isComplete ->
                if (isComplete) {
                    AccountNextStep.None
                } else {
                    AccountNextStep.CompleteAccount
                }
            }
    }
}
