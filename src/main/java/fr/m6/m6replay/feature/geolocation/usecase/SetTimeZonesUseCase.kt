/*
 * Sets TimeRepository's fallback zone from the device default, shifted to the geolocation's lag
 * when one is given. The main zone is always set to Europe/Paris.
 */
package fr.m6.m6replay.feature.geolocation.usecase

import fr.m6.m6replay.feature.time.api.TimeRepository
import fr.m6.m6replay.model.Geoloc
import java.util.TimeZone
import javax.inject.Inject
import util.function.Transformer

class SetTimeZonesUseCase @Inject constructor(
    private val timeRepository: TimeRepository
) : Transformer<Geoloc?, Unit> {
    override fun apply(geoloc: Geoloc?) {
        val timeZone = TimeZone.getDefault()
        if (geoloc != null) {
            // Treats lag as hours: a lag of 2 gives 2 * 3600000 = 7200000 ms. With a null geoloc
            // the default offset is kept.
            timeZone.rawOffset = (geoloc.lag * 3600000L).toInt()
        }
        timeRepository.setFallbackTimeZone(timeZone)

        // Server's time zone is fixed in France.
        val serverTimeZone = TimeZone.getTimeZone("Europe/Paris")
        timeRepository.setTimeZone(serverTimeZone)
    }
}
