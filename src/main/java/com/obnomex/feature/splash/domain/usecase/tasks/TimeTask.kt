package com.obnomex.feature.splash.domain.usecase.tasks

import splash.SplashTask
import io.reactivex.rxjava3.core.Single
import com.obnomex.component.time.api.DefaultTimeRepository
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
    override fun execute(): Single<*> {
        // The cast fails with ClassCastException when the task runs unless TimeRepository is bound
        // to DefaultTimeRepository.
        val refresh = (timeRepository as DefaultTimeRepository).refresh().i()
        return refresh.toSingle { Unit }
    }
}
