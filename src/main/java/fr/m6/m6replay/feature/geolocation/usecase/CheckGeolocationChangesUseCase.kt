/*
 * Declares a Task<Unit> use case that is built from a GeolocationCache supplied by its factory.
 */
package fr.m6.m6replay.feature.geolocation.usecase

import fr.m6.m6replay.feature.geolocation.api.GeolocationCache
import usecase.Task
import javax.inject.Inject

class CheckGeolocationChangesUseCase @Inject constructor(
    geolocationCache: GeolocationCache
) : Task<Unit>
