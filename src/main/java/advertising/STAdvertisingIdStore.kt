package advertising

/**
 * Stores the advertising id state read at start (AdvertisingIdStore implements it).
 */
interface STAdvertisingIdStore {
    fun setState(advertisingId: AdvertisingIdState)
}
