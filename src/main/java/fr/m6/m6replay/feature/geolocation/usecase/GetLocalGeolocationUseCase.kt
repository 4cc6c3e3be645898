package fr.m6.m6replay.feature.geolocation.usecase

import fr.m6.m6replay.feature.geolocation.api.GeolocationCache
import fr.m6.m6replay.model.Geoloc
import usecase.Task
import javax.inject.Inject

/**
 * Retrieves the local geolocation if have been fetched
 */
class GetLocalGeolocationUseCase @Inject constructor(
    private val geolocationCache: GeolocationCache
) : Task<Geoloc?> {
    /**
     * Reads only the cache and never fetches from the server. Returns null when nothing is cached.
     */
    override fun getLocalGeolocation(): Geoloc? =
        geolocationCache.getGeolocation()
}
