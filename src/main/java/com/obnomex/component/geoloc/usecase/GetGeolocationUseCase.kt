/*
 * Fetches the geolocation from the server and checks its critical fields. On success it applies
 * time zones, pushes the Geoloc into the shared cache and tracks success. Any failure resets the
 * time zones, tracks HTTP error codes, and ends the Maybe empty instead of with an error.
 */
package com.obnomex.component.geoloc.usecase

import com.obnomex.component.geoloc.Geoloc
import com.obnomex.component.geoloc.GeolocationTaggingPlan
import com.obnomex.component.geoloc.api.GeolocationCache
import com.obnomex.component.geoloc.api.GeolocationServer

import io.reactivex.internal.operators.maybe.MaybeOnErrorComplete

import javax.inject.Inject

import retrofit2.HttpException

import io.reactivex.Maybe

class GetGeolocationUseCase @Inject constructor(
    private val server: GeolocationServer,
    geolocCache: GeolocationCache,
    private val taggingPlan: GeolocationTaggingPlan,
    private val setTimeZonesUseCase: SetTimeZonesUseCase
) {
    private val geolocationCache = geolocCache

    fun fetchGeolocation(): Maybe<Geoloc> {
        // This runs as soon as fetchGeolocation is called, not when the returned Maybe is
        // subscribed.
        taggingPlan.startTagging()
        val geolocation = server.service.getGeolocation()
            .flatMapMaybe {
                // sort() sorts areas in place and returns Unit, so this check passes only when
                // areas is non-null, and the cached Geoloc carries sorted areas.
                if (!it.countryCodeOrDefault().isNullOrEmpty() && it.areas?.sort() != null && it.areas.isNotEmpty() && !it.ip.isNullOrEmpty()) {
                    // Time zones are set before the cache subject emits, so cache subscribers see
                    // them already applied.
                    setTimeZonesUseCase.setTimeZones(it)
                    geolocationCache.subject.onNext(it)
                    taggingPlan.trackSuccess()
                    Maybe.just(it)
                } else {
                    throw IllegalStateException("Geoloc misses critical fields")
                }
            }
        // Any error completes the stream without a value
        return MaybeOnErrorComplete(geolocation) { throwable ->
            setTimeZonesUseCase.setTimeZones(null)

            // A failed validation reaches this handler too; it resets the time zones with null but
            // tracks nothing, since only HttpException carries a code.
            val httpException = throwable as? HttpException
            httpException?.let { taggingPlan.trackError(it.code()) }

            true
        }
    }
}
