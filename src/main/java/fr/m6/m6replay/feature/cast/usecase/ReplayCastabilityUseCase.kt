package fr.m6.m6replay.feature.cast.usecase

import android.content.Context
import fr.m6.m6replay.feature.cast.CastContentType
import fr.m6.m6replay.feature.geolocation.usecase.CheckGeolocationUseCase
import fr.m6.m6replay.manager.M6ContentRatingManager
import fr.m6.m6replay.model.replay.Media

/**
 * Types other than long, short and playlist are never castable. The listed ones follow their cast
 * content type.
 */
internal fun Media.isMediaTypeNotCastable() = when (this.type) {
    Media.Type.LONG -> CastContentType.VI.isCastable().not()
    Media.Type.SHORT -> CastContentType.VC.isCastable().not()
    Media.Type.PLAYLIST -> CastContentType.PLAYLIST.isCastable().not()
    else -> true
}

internal fun Media.isContentRatingNotAllowed() =
    M6ContentRatingManager.getInstance().canAccessContentNow(this).not()

/**
 * Only true when a warning level is set.
 */
internal fun Media.isContentRatingWarning() =
    M6ContentRatingManager.getInstance().warningLevel != null && M6ContentRatingManager.getInstance()
        .shouldShowWarning(this.firstClip?.rating)

/**
 * Blocks the calling thread until the geolocation check completes. Any non-null result counts as
 * not allowed.
 */
internal fun Media.isGeolocAreasNotAllowed(context: Context) =
    CheckGeolocationUseCase(context).execute(this.firstClip?.areas).blockingGet() != null
