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
        // The value from autoLogin is ignored. A login failure, or an exception from
        // reportAutoLogin, is logged and mapped to the same result as success, so this task never
        // fails.
        return userManager.autoLogin()
            .flatMap {
                accountTaggingPlan.reportAutoLogin()
                Single.just(SplashTaskResult(true, true))
            }
            .onErrorReturn { throwable ->
                stackTraceTaskTaggingPlan.logStackTrace(throwable)
                SplashTaskResult(true, true)
            }
    }
}
