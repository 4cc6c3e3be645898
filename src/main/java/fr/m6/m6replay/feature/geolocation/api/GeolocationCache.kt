/*
 * Holds the latest Geoloc in memory as one app-wide instance, with a BehaviorSubject keeping only
 * the newest value.
 */
package fr.m6.m6replay.feature.geolocation.api

import fr.m6.m6replay.model.Geoloc
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.subjects.BehaviorSubject

@Singleton
class GeolocationCache @Inject constructor() {

    private val geolocationSubject = BehaviorSubject.create<Geoloc>()

    /**
     * The last geolocation stored, or null before the first one.
     */
    fun getGeolocation(): Geoloc? {
        return geolocationSubject.value
    }

    /**
     * Replaces the stored value; the subject is private, so readers can only poll it.
     */
    fun updateGeolocation(geoloc: Geoloc) {
        geolocationSubject.onNext(geoloc)
    }
}
