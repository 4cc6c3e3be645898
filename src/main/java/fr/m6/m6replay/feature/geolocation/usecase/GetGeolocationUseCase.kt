/*
 * Supplies a Geoloc as a Maybe, either from GeolocationCache or, when forced or when the cache is
 * empty, from GeolocationServer. A server result must carry a country code, an IP and at least one
 * area. A valid result sets the time zones, is written to the cache and closes the sync tracking.
 * Any failure is swallowed: time zones are reset with null, HTTP status codes go to the analytics
 * listener, and the Maybe completes empty.
 */
package fr.m6.m6replay.feature.geolocation.usecase

import io.reactivex.Maybe
import app.analytics.AnalyticsListener
import fr.m6.m6replay.feature.geolocation.api.GeolocationCache
import fr.m6.m6replay.feature.geolocation.api.GeolocationServer
import fr.m6.m6replay.model.Geoloc
import retrofit2.HttpException
import util.function.Transformer
import javax.inject.Inject

/**
 * Retrieves Geolocation, from cache if present or from GeolocationServer remotely elsewhere
 */
class GetGeolocationUseCase @Inject constructor(
    private val server: GeolocationServer,
    private val geolocCache: GeolocationCache,
    private val taggingPlan: AnalyticsListener,
    private val setTimeZonesUseCase: SetTimeZonesUseCase
) : Transformer<Boolean, Maybe<Geoloc>> {
    override fun apply(forceRemote: Boolean): Maybe<Geoloc> {
        return if (forceRemote) {
            fetchFromServer()
        } else {
            val geoloc = geolocCache.getGeolocation()
            if (geoloc != null) Maybe.just(geoloc) else fetchFromServer()
        }
    }

    fun fetchFromServer(): Maybe<Geoloc> {
        taggingPlan.trackSyncStart()
        return server.api.fetchGeoloc()
            .flatMapMaybe {
                // Throwing here sends the incomplete response into onErrorComplete below, so
                // callers get an empty Maybe rather than an error.
                if (it.countryCode.isNullOrEmpty() || it.sortedAreas.isEmpty() || it.ip.isNullOrEmpty()) {
                    throw IllegalStateException("Geoloc misses critical fields")
                } else {
                    setTimeZonesUseCase.apply(it)

                    // Caching comes after the time zones are set and before trackSyncStop, so
                    // readers of the cache see only validated data.
                    geolocCache.updateGeolocation(it)
                    taggingPlan.trackSyncStop()

                    Maybe.just(it)
                }
            }
            .onErrorComplete {
                setTimeZonesUseCase.apply(null)
                if (it is HttpException) {
                    taggingPlan.trackTabIndex(it.code())
                }

                // Returning true marks every error as handled, turning it into completion.
                true
            }
    }
}
