package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.component.google.services.GoogleApiAvailabilityManager

import fr.m6.m6replay.analytics.feature.StartupTaggingPlan
import com.obnomex.feature.splash.domain.usecase.GetInstallReferrerUrlUseCase

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import splash.SplashTask
import splash.SplashTaskResult

class CampaignAttributionTask @Inject constructor(private val googleApiAvailabilityManager: GoogleApiAvailabilityManager, private val getInstallReferrerUrlUseCase: GetInstallReferrerUrlUseCase, private val taggingPlan: StartupTaggingPlan) : SplashTask {
    override fun execute(): Single<SplashTaskResult> {
        // The Play Services check runs on subscription, and without Play Services the
        // install-referrer lookup is skipped. Any error in the check, the lookup or
        // setAttributionUrl gives the success result. The attribution URL is set only when the
        // lookup succeeds.
        return Single.fromCallable { googleApiAvailabilityManager.isPlayServicesAvailable() }
            .flatMap { isPlayServicesAvailable ->
                if (isPlayServicesAvailable) {
                    getInstallReferrerUrlUseCase()
                        .map { url ->
                            taggingPlan.setAttributionUrl(url)
                            SplashTaskResult(true, true)
                        }
                } else {
                    Single.just(SplashTaskResult(true, true))
                }
            }
            .onErrorReturn { SplashTaskResult(true, true) }
    }
}
