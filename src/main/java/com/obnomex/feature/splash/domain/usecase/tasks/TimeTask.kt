package com.obnomex.feature.splash.domain.usecase.tasks

import splash.SplashTask
import splash.SplashTaskResult
import io.reactivex.rxjava3.core.Single
import fr.m6.m6replay.feature.time.api.TimeRepository
import javax.inject.Inject

/**
 * A splash task which triggers a time refresh from start
 *
 * @property timeRepository the time component to refresh
 */
class TimeTask @Inject internal constructor(
    private val timeRepository: TimeRepository
) : SplashTask {
    override fun execute(): Single<SplashTaskResult> {
        // The server time is synced once; a failed sync fails the task.
        val refresh = timeRepository.syncTime()
        return refresh.toSingle { SplashTaskResult(true, true) }
    }
}
