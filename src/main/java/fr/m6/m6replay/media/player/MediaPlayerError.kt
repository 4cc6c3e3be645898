/*
 * Models every way media playback can fail as a sealed hierarchy, so callers can match on each
 * branch exhaustively. Each error exposes a string code, and the branches get it in different
 * ways: from an enum constant's name, from a fixed string passed to a sealed parent, from the kind
 * of lock held, or from a wrapped player state.
 */
package fr.m6.m6replay.media.player

import android.graphics.drawable.Drawable
import com.obnomex.component.layout.model.Target

sealed class MediaPlayerError {

    // Catch-all error identified by its type name
    class LegacyMediaError(
        type: Type,
        val message: String? = null,
        val details: String? = null
    ) : MediaPlayerError() {

        /**
         * The code is the constant's name, so Type.ERROR_GEOLOC_VPN gives "ERROR_GEOLOC_VPN";
         * renaming a constant changes the code, and the type itself is not kept as a property.
         */
        override val code = type.name

        @Suppress("EnumEntryName")
        enum class Type {
            /** ASSET SELECTION */
            ERROR_MEDIA_RATING,
            ERROR_MEDIA_UNAVAILABLE,
            ERROR_MEDIA_UNAUTHORIZED,
            ERROR_MEDIA_MISSING_ASSET,

            /** ASSET GEO-RESTRICTION */
            ERROR_GEOLOC_VPN,
            ERROR_GEOLOC_PORTABILITY,
            ERROR_GEOLOC_AREA
        }
    }

    // Identified media errors
    sealed class PredefinedMediaError(override val code: String) : MediaPlayerError() {
        /**
         * Each predefined error is a singleton object, so two references to it are always equal
         * and its code never varies.
         */
        object MissingMediaClipError : PredefinedMediaError("ERROR_MEDIA_MISSING_MEDIA_CLIP")
        object LayoutFailedError : PredefinedMediaError("ERROR_MEDIA_LAYOUT_FAILED")
        object LayoutTargetError : PredefinedMediaError("ERROR_MEDIA_LAYOUT_TARGET")
        object LayoutAssetError : PredefinedMediaError("ERROR_MEDIA_LAYOUT_ASSET")
        object LayoutVideoItemError : PredefinedMediaError("ERROR_MEDIA_LAYOUT_VIDEO_ITEM")
        object EmptyQueueError : PredefinedMediaError("ERROR_MEDIA_EMPTY_QUEUE")
        object LocalNoContentError : PredefinedMediaError("ERROR_MEDIA_LOCAL_NO_CONTENT")
    }

    sealed class ConcurrencyError(override val code: String) : MediaPlayerError() {
        object ConcurrentStreamsLimitError : ConcurrencyError("CONCURRENT_STREAMS_LIMIT")
        object SessionNotAllowedError : ConcurrencyError("SESSION_NOT_ALLOWED")
    }

    // Lock Errors

    sealed class LockedMediaError : MediaPlayerError() {

        /**
         * Nullable, so a lock error can exist without any image.
         */
        abstract val drawable: Drawable?

        abstract val lock: Target.Lock

        /**
         * The air date is kept as a raw string and is not parsed here.
         */
        data class LiveLockError(
            override val lock: Target.Lock.LiveLock,
            override val drawable: Drawable?,
            val airDate: String?
        ) : LockedMediaError() {
            /**
             * Replaces the generated data class text, using the lock name without the Error suffix
             * and printing airDate under the label nextProgramAirDate.
             */
            override fun toString(): String =
                "LiveLock(lock=$lock, drawable=$drawable, nextProgramAirDate=$airDate)"
        }

        data class ContentRatingLockError(
            override val lock: Target.Lock.ContentRatingLock,
            override val drawable: Drawable?
        ) : LockedMediaError() {
            override fun toString(): String = "ContentRatingLock(lock=$lock, drawable=$drawable)"
        }

        data class NorreMexLockError(
            override val lock: Target.Lock.NorreMexLock,
            override val drawable: Drawable?
        ) : LockedMediaError() {
            override fun toString(): String = "NorreMexLock(lock=$lock, drawable=$drawable)"
        }

        @Suppress("unused")
        data class GeolocationLockError(
            override val lock: Target.Lock.GeolocationLock,
            override val drawable: Drawable?
        ) : LockedMediaError() {
            override fun toString(): String = "GeolocationLock(lock=$lock, drawable=$drawable)"
        }

        /**
         * Chosen from the runtime type of lock on every read, e.g. a LiveLockError holds a
         * LiveLock and yields "ERROR_MEDIA_LAYOUT_LOCK_LIVE_UNAVAILABLE"; any Lock subtype not
         * listed falls to the UNKNOWN code.
         */
        override val code: String
            get() = when(lock) {
                is Target.Lock.ContentRatingLock -> "ERROR_MEDIA_LAYOUT_LOCK_CONTENT_RATING"
                is Target.Lock.NorreMexLock -> "ERROR_MEDIA_LAYOUT_LOCK_PARENTAL_FILTER"
                is Target.Lock.LiveLock -> "ERROR_MEDIA_LAYOUT_LOCK_LIVE_UNAVAILABLE"
                is Target.Lock.GeolocationLock -> "ERROR_MEDIA_LAYOUT_LOCK_GEOLOCATION"
                else -> "ERROR_MEDIA_LAYOUT_LOCK_UNKNOWN"
            }
    }

    /**
     * Unlike the other branches, these codes begin with REDIRECT rather than ERROR.
     */
    sealed class RedirectError(override val code: String) : MediaPlayerError() {
        object RedirectTargetLayoutError : RedirectError("REDIRECT_MEDIA_TARGET_LAYOUT")
        object RedirectLayoutError : RedirectError("REDIRECT_MEDIA_LAYOUT")
        object RedirectPremiumError : RedirectError("REDIRECT_MEDIA_PREMIUM")
        object RedirectRequireAuthError : RedirectError("REDIRECT_MEDIA_REQUIRE_AUTH")
        object RedirectRequireAdvertisingConsentError : RedirectError("REDIRECT_MEDIA_REQUIRE_ADVERTISING_CONSENT")
    }

    // Player errors

    data class PlayerError(val error: PlayerState.Error) : MediaPlayerError() {
        /**
         * Copied once from the wrapped state when the error is built, rather than read on each
         * access.
         */
        override val code: String = error.code
    }

    /**
     * Every concrete error must supply this identifier.
     */
    abstract val code: String
}
