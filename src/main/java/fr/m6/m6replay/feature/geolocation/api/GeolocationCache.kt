package fr.m6.m6replay.feature.geolocation.api

import fr.m6.m6replay.model.Geoloc
import javax.inject.Inject
import javax.inject.Singleton
import subject.ValueSubject

/**
 * One instance app-wide, so every caller reads the same subject.
 */
@Singleton
class GeolocationCache @Inject constructor() {

    private val geolocationSubject = ValueSubject.create<Geoloc>()

    fun getGeolocation(): Geoloc {
        return geolocationSubject.latestValue()
    }
}
