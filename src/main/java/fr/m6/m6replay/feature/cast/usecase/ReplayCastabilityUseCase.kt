package fr.m6.m6replay.feature.cast.usecase

import app.policy.ContentRatingInitializer
import fr.m6.m6replay.feature.cast.CastContentType
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase
import fr.m6.m6replay.feature.geolocation.usecase.CheckGeolocationUseCase
import fr.m6.m6replay.model.replay.Media
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Whether a replay media can be cast: its type is castable, its content rating allows it now and
 * its areas pass the geolocation check.
 */
class ReplayCastabilityUseCase @Inject constructor(private val checkGeolocationUseCase: CheckGeolocationUseCase) {
    /**
     * The geolocation check blocks, so the answer is worked out on the io scheduler.
     */
    fun execute(media: Media): Single<Boolean> = Single.fromCallable {
        !(media.isMediaTypeNotCastable() || media.isContentRatingNotAllowed() || media.isGeolocAreasNotAllowed(checkGeolocationUseCase))
    }.subscribeOn(Schedulers.io())
}

/**
 * Types other than long, short and playlist are never castable. The listed ones follow their cast
 * content type.
 */
internal fun Media.isMediaTypeNotCastable() = when (this.type) {
    Media.Type.LONG -> CastContentType.VI.isCastable.not()
    Media.Type.SHORT -> CastContentType.VC.isCastable.not()
    Media.Type.PLAYLIST -> CastContentType.PLAYLIST.isCastable.not()
    else -> true
}

internal fun Media.isContentRatingNotAllowed() =
    ContentRatingInitializer.manager.isRestricted(this).not()

/**
 * Only true when a warning level is set.
 */
internal fun Media.isContentRatingWarning() =
    ContentRatingInitializer.manager.thresholdRating != null && ContentRatingInitializer.manager
        .isAboveThreshold(this.firstClip?.contentRating)

/**
 * Blocks the calling thread until the geolocation check completes. Any non-null result counts as
 * not allowed.
 */
internal fun Media.isGeolocAreasNotAllowed(checkGeolocationUseCase: CheckGeolocationUseCase) =
    checkGeolocationUseCase.apply(CanAccessAreasUseCase.Param(this.firstClip?.flags?.toList())).blockingGet() != null
