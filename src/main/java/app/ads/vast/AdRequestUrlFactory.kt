package app.ads.vast

/**
 * Builds the url used to request ads.
 */
interface AdRequestUrlFactory {

    /**
     * @return Url to request the ad.
     */
    fun buildUrl(): String
}
