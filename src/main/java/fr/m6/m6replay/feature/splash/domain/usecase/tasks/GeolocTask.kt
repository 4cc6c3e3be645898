/*
 * Splash step that runs the geolocation use case with true and passes once it finishes, discarding
 * whatever value it produces.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.feature.geolocation.usecase.GetGeolocationUseCase
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import splash.SplashTask
import splash.SplashTaskResult

class GeolocTask @Inject constructor(
    private val getGeolocationUseCase: GetGeolocationUseCase
) : SplashTask {

    /**
     * ignoreElement keeps only completion or error, and toSingleDefault turns completion into
     * (true, true). An error is not caught here, so it reaches the subscriber of execute.
     */
    override fun execute(): Single<SplashTaskResult> = Single.fromPublisher(getGeolocationUseCase
        .apply(true)
        .ignoreElement()
        .toSingleDefault(SplashTaskResult(true, true)).toFlowable())
}
