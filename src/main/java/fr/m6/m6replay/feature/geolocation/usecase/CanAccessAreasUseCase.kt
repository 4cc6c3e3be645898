/*
 * Decides synchronously, from the cached geolocation, whether any requested area can be reached. A
 * null or empty area list always passes. A missing cache entry yields allowIfAbsent.
 */
package fr.m6.m6replay.feature.geolocation.usecase

import fr.m6.m6replay.feature.geolocation.api.GeolocationCache
import util.function.Transformer
import javax.inject.Inject

class CanAccessAreasUseCase @Inject constructor(
    private val geolocationCache: GeolocationCache
) : Transformer<CanAccessAreasUseCase.Param, Boolean> {
    override fun apply(param: Param): Boolean {
        var result = param.allowIfAbsent

        val areas = param.areas
        if (!areas.isNullOrEmpty()) {
            val geoloc = geolocationCache.getGeolocation()
            // Without a known geolocation the result stays allowIfAbsent
            if (geoloc != null) {
                val sortedAreas = geoloc.sortedAreas
                // Example: with areas [3, 7] and sortedAreas holding 7, the result is true; with
                // [3] it is false.
                result = areas.any { sortedAreas.contains(it) }
            }
        } else {
            // allowIfAbsent only matters when areas are listed.
            result = true
        }

        return result
    }

    data class Param(val areas: List<Int>?, val allowIfAbsent: Boolean = false)
}
