package com.obnomex.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan

import com.obnomex.utils.logging.StackTraceTaggingPlan

import com.obnomex.utils.user.UserManager

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import splash.SplashTask
import splash.SplashTaskResult

class AutoLoginTask @Inject constructor(
    private val userManager: UserManager,
    private val accountTaggingPlan: AccountTaggingPlan,
    private val stackTraceTaskTaggingPlan: StackTraceTaggingPlan,
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        // The signed-in account is reported. A login failure, or an exception from
        // reportAutoLoginSuccessEvent, is logged and mapped to the same result as success, so this task never
        // fails.
        return userManager.autoLogin()
            .flatMap { user ->
                accountTaggingPlan.reportAutoLoginSuccessEvent(user)
                Single.just(SplashTaskResult(true, true))
            }
            .onErrorReturn { throwable ->
                stackTraceTaskTaggingPlan.report(throwable)
                SplashTaskResult(true, true)
            }
    }
}
