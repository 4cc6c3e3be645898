package com.obnomex.feature.splash.domain.usecase.tasks

import io.reactivex.rxjava3.core.Single
import android.content.Context
import app.policy.PlayServicesChecker as GoogleApiAvailabilityManager
import splash.SplashPayload
import splash.SplashTask
import splash.SplashTaskResult
import javax.inject.Inject

class GooglePlayServicesTask @Inject constructor(val context: Context,
                                                 val googleApiAvailabilityManager: GoogleApiAvailabilityManager) : SplashTask {

    /**
     * Both flags follow one check against the Google Play services status code.
     */
    override fun execute(): Single<SplashTaskResult> = Single.fromCallable {
        val statusCode = googleApiAvailabilityManager.getAvailabilityStatus(context)
        // 0 is ConnectionResult.SUCCESS. Any other status, such as missing or outdated services,
        // sets both flags false; the status itself goes on to the splash.
        SplashTaskResult(statusCode == 0, statusCode == 0, SplashPayload.IntPayload(statusCode))
    }
}
