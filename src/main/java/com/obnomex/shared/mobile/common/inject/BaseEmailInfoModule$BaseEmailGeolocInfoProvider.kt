/*
 * Supplies a GeolocInfo for email info by reading the local geolocation use case and copying its
 * fields into the email-info type. Each field maps across under the same name, except
 * platformCode, which is turned into a string with arrayToString.
 */
package com.obnomex.shared.mobile.common.inject

import com.obnomex.component.geolocation.usecase.GetLocalGeolocationUseCase

import arrays.arrayToString

import javax.inject.Inject
import javax.inject.Provider

import emailinfo.GeolocInfo

class `BaseEmailInfoModule$BaseEmailGeolocInfoProvider`
@Inject
constructor(
    private val getLocalGeolocationUseCase: GetLocalGeolocationUseCase,
) : Provider<GeolocInfo> {

    // The return is nullable: when the use case has no geolocation, the result is null rather than
    // an empty GeolocInfo, so callers must handle its absence.
    override fun get(): GeolocInfo? {
        // Because of the safe call on platformCode, a null platformCode leaves platforms null
        // instead of becoming a string.
        return getLocalGeolocationUseCase.getGeolocation()?.let { geolocInfo ->
            GeolocInfo(
                countryCode = geolocInfo.countryCode,
                platforms = geolocInfo.platformCode?.arrayToString(),
                accuracy = geolocInfo.accuracy,
                city = geolocInfo.city,
                postalCode = geolocInfo.postalCode,
                region = geolocInfo.region,
                isVpn = geolocInfo.isVpn,
            )
        }
    }
}
