package com.obnomex.feature.splash.domain.usecase.tasks

import advertising.AdvertisingIdFetcher as AdvertisingIdSource
import com.obnomex.plugin.advertisingid.domain.AdvertisingIdStore as AdvertisingIdConsumer

import app.tracking2.ErrorReporter as StackTraceTaggingPlan

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import splash.SplashTask
import splash.SplashTaskResult

class AdvertisingIdTask @Inject internal constructor(
    private val advertisingIdSource: AdvertisingIdSource,
    private val advertisingIdConsumer: AdvertisingIdConsumer,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan,
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        // This runs on the subscribing thread, and a failed lookup is logged and still yields the
        // success result. An exception thrown by setState is outside runCatching and
        // fails the Single. A recoverable Play services error is not ignored: it is logged.
        return Single.fromCallable {
            runCatching { advertisingIdSource.fetch(false) }
                .onSuccess { advertisingIdConsumer.setState(it) }
                .onFailure { stackTraceTaggingPlan.report(it) }
            SplashTaskResult(true, true)
        }
    }
}
