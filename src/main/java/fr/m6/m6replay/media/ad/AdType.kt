package fr.m6.m6replay.media.ad

/**
 * displayName is the lowercase label. For AD_PAUSE it is "pause", not the constant name.
 */
enum class AdType(val displayName: String) {
    /**
     * Preroll ad.
     */
    PREROLL("preroll"),

    /**
     * Mid-roll ad.
     */
    MIDROLL("midroll"),

    /**
     * Dynamic Ad Insert ad.
     */
    DAI("dai"),

    /**
     * Ad pause.
     */
    AD_PAUSE("pause")
}
