/*
 * Turns the area check into a Completable. It completes at once when the cached geolocation
 * already allows access. Otherwise it forces a server fetch and checks again against the refreshed
 * cache.
 */
package fr.m6.m6replay.feature.geolocation.usecase

import io.reactivex.Completable
import util.function.Transformer
import javax.inject.Inject

class CheckGeolocationUseCase @Inject constructor(
    private val getGeolocationUseCase: GetGeolocationUseCase,
    private val canAccessAreasUseCase: CanAccessAreasUseCase
) : Transformer<CanAccessAreasUseCase.Param, Completable> {
    override fun apply(param: CanAccessAreasUseCase.Param): Completable {
        return if (canAccessAreasUseCase.apply(param)) {
            Completable.complete()
        } else {
            // Passing true skips the cache, so the second check below reads what fetchFromServer
            // has just stored.
            getGeolocationUseCase.apply(true).flatMapCompletable { geoloc ->
                if (canAccessAreasUseCase.apply(param)) {
                    Completable.complete()
                } else {
                    // Reached only when the fetched geolocation still shares no area with
                    // param.areas.
                    Completable.error(Throwable("Geoloc can't access areas"))
                }
            }
        }
    }
}
