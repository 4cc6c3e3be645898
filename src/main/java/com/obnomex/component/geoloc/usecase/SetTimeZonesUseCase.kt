/*
 * Sets the device default zone as the fallback zone, replacing its raw offset with the
 * geolocation's offset when one is given, and always sets Europe/Paris as the main zone.
 */
package com.obnomex.component.geoloc.usecase

import com.obnomex.component.geoloc.Geoloc
import fr.m6.m6replay.feature.time.api.TimeRepository

import java.util.TimeZone

import javax.inject.Inject

class SetTimeZonesUseCase @Inject constructor(private val timeRepository: TimeRepository) {

    fun setTimeZones(geoloc: Geoloc?) {
        val timeZone = TimeZone.getDefault()

        geoloc?.let {
            // The offset is in hours: 1.5 gives 1000 * 3600 * 1.5 = 5,400,000 ms.
            timeZone.rawOffset = (1000 * 3600 * it.offset).toInt()
        }

        timeRepository.setFallbackTimeZone(timeZone)
        val europeParisTZ = TimeZone.getTimeZone("Europe/Paris")
        timeRepository.setTimeZone(europeParisTZ)
    }
}
