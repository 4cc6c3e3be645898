/*
 * Turns the local geolocation into an EmailGeolocInfo, copying its location fields and formatting
 * the raw IP bytes as text.
 */
package fr.m6.m6replay.common.inject

import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase
import emailinfo.EmailGeolocInfo
import format.IpFormatter
import javax.inject.Inject
import javax.inject.Provider

class `BaseEmailInfoModule$BaseEmailGeolocInfoProvider` @Inject constructor(
    private val getLocalGeolocationUseCase: GetLocalGeolocationUseCase
) : Provider<EmailGeolocInfo?> {
    override fun get(): EmailGeolocInfo? {
        // Returns null when there is no local geolocation, so callers must handle a missing value.
        return getLocalGeolocationUseCase.getLocalGeolocation()?.let { localGeolocation ->
            EmailGeolocInfo(
                localGeolocation.countryCode,
                localGeolocation.ipAddressBytes?.let {
                    IpFormatter.format(it)
                },
                localGeolocation.accuracy,
                localGeolocation.city,
                localGeolocation.region,
                localGeolocation.postalCode,
                localGeolocation.isVpn
            )
        }
    }
}
