package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.component.time.api.DefaultTimeRepository
import com.obnomex.component.time.api.TimeRepository
import ej0.x_2
import javax.inject.Inject
import nj0.d0_2

/**
 * A splash task which triggers a time refresh from start
 *
 * @property timeRepository the time component to refresh
 */
class TimeTask @Inject internal constructor(
    private val timeRepository: TimeRepository
) : SplashTask {
    override fun execute(): x_2<*> {
        // The cast fails with ClassCastException when the task runs unless TimeRepository is bound
        // to DefaultTimeRepository.
        val refresh = (timeRepository as DefaultTimeRepository).refresh().i()
        return d0_2(refresh, { Unit }, null)
    }
}
