package advertising

import com.obnomex.plugin.advertisingid.domain.AdvertisingIdRecoverableException

/**
 * Reads the device's advertising id (GoogleAdvertisingIdSource implements it). A recoverable
 * Play services error is thrown unless [ignoreRecoverable] is set, in which case it gives
 * Unavailable.
 */
interface AdvertisingIdFetcher {
    @Throws(AdvertisingIdRecoverableException::class)
    fun fetch(ignoreRecoverable: Boolean): AdvertisingIdState
}
