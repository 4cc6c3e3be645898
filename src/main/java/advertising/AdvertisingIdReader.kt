package advertising

/**
 * Gives the advertising id state last stored (AdvertisingIdStore implements it).
 */
interface AdvertisingIdReader {
    fun read(): AdvertisingIdState

    fun isLimited(): Boolean
}
