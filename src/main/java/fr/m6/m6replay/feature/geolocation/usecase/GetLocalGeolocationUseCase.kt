/*
 * Exposes the cached geolocation synchronously, without any network call. execute returns whatever
 * GeolocationCache holds, null included.
 */
package fr.m6.m6replay.feature.geolocation.usecase

import fr.m6.m6replay.feature.geolocation.api.GeolocationCache
import fr.m6.m6replay.model.Geoloc
import fr.m6.m6replay.common.usecase.NoParamUseCase
import javax.inject.Inject

/**
 * Retrieves the local geolocation if have been fetched
 */
class GetLocalGeolocationUseCase @Inject constructor(
    private val geolocationCache: GeolocationCache
) : NoParamUseCase<Geoloc?> {
    override fun execute(): Geoloc? =
        geolocationCache.getGeolocation()
}
