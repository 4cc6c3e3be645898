package fr.m6.m6replay.feature.cast.usecase

/**
 * Why a live program can't be cast: NONE when it can, GEOLOC when the user's area has no access,
 * TYPE_NOT_ALLOWED when the live is not available for casting.
 */
enum class LiveCastabilityErrorType {
    NONE,
    GEOLOC,
    TYPE_NOT_ALLOWED,
}
