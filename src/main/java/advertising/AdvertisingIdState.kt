package advertising

/**
 * The device's advertising id as last read: [Available] with the id, or [Unavailable] when there is
 * none, tracking is limited, or it could not be read.
 */
sealed class AdvertisingIdState {
    data class Available(val id: String) : AdvertisingIdState()

    object Unavailable : AdvertisingIdState()
}
