package com.obnomex.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase

import fr.m6.m6replay.user.UserManager2 as UserManager

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import splash.CompleteAccountData
import splash.SplashTask
import splash.SplashTaskResult

class CompleteAccountTask @Inject constructor(private val isAccountCompleteUseCase: IsAccountCompleteUseCase, private val userManager: UserManager) : SplashTask {
    override fun execute(): Single<SplashTaskResult> {
        // isConnected is read when execute() is called, not on subscription, and a user who is not
        // connected skips the use case. A connected user gets CompleteAccountData(!isComplete), so
        // isComplete false gives true. A use-case error gives the false/false result.
        return if (!userManager.isConnected()) {
            Single.just(COMPLETE_ACCOUNT_STATE)
        } else {
            isAccountCompleteUseCase.execute()
                .map { isComplete -> SplashTaskResult(true, true, CompleteAccountData(!isComplete)) }
                .onErrorReturn { INCOMPLETE_ACCOUNT }
        }
    }

    companion object {
        private val COMPLETE_ACCOUNT_STATE = SplashTaskResult(
            true,
            true,
            CompleteAccountData(false)
        )

        private val INCOMPLETE_ACCOUNT = SplashTaskResult(
            false,
            false,
            CompleteAccountData(false)
        )
    }
}
