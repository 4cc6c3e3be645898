/*
 * Reports the install referrer URL when the availability status is 0 and otherwise skips it; every
 * path, including a failed check or lookup, ends in SplashTaskResult(true, true).
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import android.content.Context

import app.policy.PlayServicesChecker as GoogleApiAvailabilityManager

import fr.m6.m6replay.analytics.feature.StartupTaggingPlan
import com.obnomex.feature.splash.domain.usecase.GetInstallReferrerUrlUseCase

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import splash.SplashTask
import splash.SplashTaskResult

class CampaignAttributionTask @Inject constructor(private val context: Context, private val googleApiAvailabilityManager: GoogleApiAvailabilityManager, private val getInstallReferrerUrlUseCase: GetInstallReferrerUrlUseCase, private val taggingPlan: StartupTaggingPlan) : SplashTask {
    override fun execute(): Single<SplashTaskResult> {
        // The status is read on subscription, not when execute() is called, and only a status of
        // exactly 0 leads to the referrer lookup.
        return Single.fromCallable { googleApiAvailabilityManager.getAvailabilityStatus(context) == 0 }
            .flatMap { isPlayServicesAvailable ->
                if (isPlayServicesAvailable) {
                    getInstallReferrerUrlUseCase()
                        .map { url ->
                            taggingPlan.reportInstallReferrerEvent(url)
                            // The URL is reported before the result is built, so an exception from
                            // reportInstallReferrerEvent also reaches onErrorReturn.
                            SplashTaskResult(true, true)
                        }
                } else {
                    Single.just(SplashTaskResult(true, true))
                }
            }
            .onErrorReturn { SplashTaskResult(true, true) }
    }
}
