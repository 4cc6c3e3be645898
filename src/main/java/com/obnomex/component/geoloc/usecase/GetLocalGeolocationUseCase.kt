/*
 * Reads the geolocation from the locally held JWT payload and copies it into a Geolocation.
 */
package com.obnomex.component.geoloc.usecase

import geolocation.Geolocation
import com.obnomex.component.jwt.domain.GetLocalJwtUseCase
import javax.inject.Inject

class GetLocalGeolocationUseCase @Inject constructor(
    private val getLocalJwt: GetLocalJwtUseCase,
) {
    fun getLocalGeolocation(): Geolocation? {
        // Returns null when the JWT, its payload or its geolocation is missing. The ids array is
        // copied in sorted order, so [3, 1, 2] becomes [1, 2, 3], and null ids stay null.
        return getLocalJwt.jwtSupplier.jwt
            ?.payload
            ?.geolocation
            ?.let {
                Geolocation(
                    ids = it.ids?.sortedArray(),
                    country = it.country,
                    radius = it.radius,
                    city = it.city,
                    region = it.region,
                    timeZone = it.timeZone,
                    inEu = it.inEu,
                )
            }
    }
}
