package com.obnomex.feature.splash.domain.usecase.tasks

import android.content.Context
import com.obnomex.component.google.services.GoogleApiAvailabilityManager
import ej0.x_2
import sj0.y_2
import splash.SplashTask
import splash.SplashTaskResult
import javax.inject.Inject

class GooglePlayServicesTask @Inject constructor(val context: Context,
                                                 val googleApiAvailabilityManager: GoogleApiAvailabilityManager) : SplashTask {

    /**
     * Both flags follow one check against the Google Play services status code.
     */
    override fun execute(): x_2<SplashTaskResult> = y_2 {
        val statusCode = googleApiAvailabilityManager.get().isGooglePlayServicesAvailable(context)
        // 0 is ConnectionResult.SUCCESS. Any other status, such as missing or outdated services,
        // sets both flags false.
        SplashTaskResult(statusCode == 0, statusCode == 0)
    }
}
