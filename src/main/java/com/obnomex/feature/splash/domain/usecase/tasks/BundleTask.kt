package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.component.bundle.repository.BundleRepository

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import splash.SplashTask
import splash.SplashTaskResult

class BundleTask @Inject constructor(
    private val bundleRepository: BundleRepository,
) : SplashTask {
    override fun execute(): Single<SplashTaskResult> {
        // updateBundle runs on subscription and its value is discarded. Its exceptions fail the
        // Single.
        return Single.fromCallable {
            bundleRepository.updateBundle()
            SplashTaskResult(true, true)
        }
    }
}
