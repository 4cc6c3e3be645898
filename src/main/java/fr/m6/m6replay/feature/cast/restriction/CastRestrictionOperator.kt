package fr.m6.m6replay.feature.cast.restriction

/**
 * Cast restrictions for chromecast.
 */
enum class CastRestrictionOperator(val castName: String) {
    /**
     * castName differs from the constant name: BYTEL carries "bouygues", not "bytel".
     */
    FREE("free"), BYTEL("bouygues");

    companion object
}
