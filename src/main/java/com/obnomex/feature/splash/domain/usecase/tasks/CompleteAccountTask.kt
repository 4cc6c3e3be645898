package com.obnomex.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase

import fr.m6.m6replay.user.UserManager2 as UserManager

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import splash.SplashPayload
import splash.SplashTask
import splash.SplashTaskResult

class CompleteAccountTask @Inject constructor(private val isAccountCompleteUseCase: IsAccountCompleteUseCase, private val userManager: UserManager) : SplashTask {
    override fun execute(): Single<SplashTaskResult> {
        // isConnected is read when execute() is called, not on subscription, and a user who is not
        // connected skips the use case. A connected user gets SplashPayload.TogglePayload(!isComplete), so
        // isComplete false gives true. A use-case error gives the false/false result.
        return if (!userManager.isConnected()) {
            Single.just(COMPLETE_ACCOUNT_STATE)
        } else {
            // The use case answers on RxJava 2; its value is taken through the Reactive Streams publisher.
            Single.fromPublisher(isAccountCompleteUseCase().toFlowable())
                .map { isComplete -> SplashTaskResult(true, true, SplashPayload.TogglePayload(!isComplete)) }
                .onErrorReturn { INCOMPLETE_ACCOUNT }
        }
    }

    companion object {
        private val COMPLETE_ACCOUNT_STATE = SplashTaskResult(
            true,
            true,
            SplashPayload.TogglePayload(false)
        )

        private val INCOMPLETE_ACCOUNT = SplashTaskResult(
            false,
            false,
            SplashPayload.TogglePayload(false)
        )
    }
}
