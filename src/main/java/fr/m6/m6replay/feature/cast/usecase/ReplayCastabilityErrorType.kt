package fr.m6.m6replay.feature.cast.usecase

/**
 * Why a replay media cannot be cast, or NONE when it can.
 */
enum class ReplayCastabilityErrorType {
    NONE,
    GEOLOC,
    TYPE_NOT_ALLOWED,
    CONTENT_RATING,
    CONTENT_RATING_WARNING,
    GENERIC,
}
