package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.plugin.advertisingid.domain.AdvertisingIdConsumer
import com.obnomex.plugin.advertisingid.domain.AdvertisingIdSource

import com.obnomex.utils.logging.StackTraceTaggingPlan

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import splash.SplashTask
import splash.SplashTaskResult

class AdvertisingIdTask @Inject constructor(
    private val advertisingIdSource: AdvertisingIdSource,
    private val advertisingIdConsumer: AdvertisingIdConsumer,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan,
) : SplashTask {

    override fun execute(): Single<SplashTaskResult> {
        // This runs on the subscribing thread, and a failed lookup is logged and still yields the
        // success result. An exception thrown by consumeAdvertisingId is outside runCatching and
        // fails the Single.
        return Single.fromCallable {
            runCatching { advertisingIdSource.getAdvertisingIdInfo() }
                .onSuccess { advertisingIdConsumer.consumeAdvertisingId(it) }
                .onFailure(stackTraceTaggingPlan::logStackTrace)
            SplashTaskResult(true, true)
        }
    }
}
