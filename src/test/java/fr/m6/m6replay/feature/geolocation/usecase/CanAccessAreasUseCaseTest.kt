/*
 * Checks area access through a GeolocationCache shared with the use case. A Geoloc parsed from
 * server JSON fills the cache, after which access depends on overlapping areas. Before the cache
 * is filled, access depends on allowIfAbsent.
 */
package fr.m6.m6replay.feature.geolocation.usecase

import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.geolocation.api.GeolocationCache
import fr.m6.m6replay.model.Geoloc
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Geo-blocking: content limited to areas plays only where the user's geolocation shares one of them. */
class CanAccessAreasUseCaseTest {

    /**
     * Starts empty and is read by canAccess on each call.
     */
    private val cache = GeolocationCache()
    private val canAccess = CanAccessAreasUseCase(cache)

    @Test
    fun theGeolocationFromTheServerDecidesAccessToAreaLimitedContent() {
        // Parsed with Moshi from the server's JSON shape, so the user is in areas 7 and 3.
        val geoloc = Moshi.Builder().build().adapter(Geoloc::class.java)
            .fromJson("""{"areas":[7,3],"country_code":"HU","ip":"192.0.2.1","isp":null,"asn":null}""")!!
        cache.updateGeolocation(geoloc)

        // [5, 3] shares area 3, so access is granted.
        assertTrue(canAccess.apply(CanAccessAreasUseCase.Param(listOf(5, 3))))
        // No shared area refuses access even with allowIfAbsent, because a geolocation is known.
        assertFalse(canAccess.apply(CanAccessAreasUseCase.Param(listOf(5), allowIfAbsent = true)))
        // An empty list means no area limit, so access is granted.
        assertTrue(canAccess.apply(CanAccessAreasUseCase.Param(emptyList())))
    }

    @Test
    fun beforeAnyGeolocationAreaLimitedContentFollowsAllowIfAbsent() {
        // With no geolocation, area-limited content is refused by default.
        assertFalse(canAccess.apply(CanAccessAreasUseCase.Param(listOf(5))))
        // allowIfAbsent lets it through while no geolocation is known.
        assertTrue(canAccess.apply(CanAccessAreasUseCase.Param(listOf(5), allowIfAbsent = true)))
    }
}
