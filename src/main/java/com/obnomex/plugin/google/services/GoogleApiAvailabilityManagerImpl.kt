/*
 * Checks whether Google Play services are usable: checkGooglePlayServices hands the raw
 * ConnectionResult code back to the caller and also pushes a success flag into availabilityResult
 * for observers.
 */
package com.obnomex.plugin.google.services

import android.content.Context

import googleservices.GoogleApiAvailabilityManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import reactive.ResultSubject

import javax.inject.Inject

class GoogleApiAvailabilityManagerImpl @Inject constructor() : GoogleApiAvailabilityManager {
    override val availabilityResult = ResultSubject<Boolean>()

    override fun checkGooglePlayServices(context: Context): Int {
        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // Every code other than SUCCESS becomes false.
        availabilityResult.onSuccess(result == ConnectionResult.SUCCESS)
        return result
    }
}
