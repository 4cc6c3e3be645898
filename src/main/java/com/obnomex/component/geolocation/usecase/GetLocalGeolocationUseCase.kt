/*
 * Turns the geolocation claim of the locally stored JWT into a LocalGeolocation. It returns null
 * when the token, its claims or the geolocation claim is missing.
 */
package com.obnomex.component.geolocation.usecase

import com.obnomex.component.jwt.domain.GetLocalJwtUseCase

import javax.inject.Inject

import geolocation.LocalGeolocation

class GetLocalGeolocationUseCase @Inject constructor(
    private val getLocalJwt: GetLocalJwtUseCase
) {
    operator fun invoke(): LocalGeolocation? {
        // Non-empty ids are sorted ascending on a copy, so the claim's own array keeps its order;
        // [3, 1] becomes [1, 3].
        return getLocalJwt()?.claims?.geolocation?.let { geoloc ->
            LocalGeolocation(
                ids = geoloc.ids?.let { ids ->
                    if (ids.isEmpty()) ids else ids.copyOf().also { it.sort() }
                },
                country = geoloc.country,
                radius = geoloc.radius,
                region = geoloc.region,
                city = geoloc.city,
                postalCode = geoloc.postalCode,
                isRoaming = geoloc.isRoaming
            )
        }
    }
}
