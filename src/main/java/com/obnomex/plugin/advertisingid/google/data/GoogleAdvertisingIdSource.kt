/*
 * Asks Google Play services for the device advertising id and turns the outcome into an
 * AdvertisingIdState. Unavailable covers a missing id, limited ad tracking, I/O failures and Play
 * services being absent. A repairable Play services error either becomes Unavailable or is
 * rethrown, depending on the caller's flag.
 */
package com.obnomex.plugin.advertisingid.google.data

import android.content.Context
import advertising.AdvertisingIdFetcher
import advertising.AdvertisingIdState
import com.obnomex.plugin.advertisingid.domain.AdvertisingIdRecoverableException
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import javax.inject.Inject

internal class GoogleAdvertisingIdSource @Inject constructor(
    private val context: Context,
) : AdvertisingIdFetcher {
    @Throws(AdvertisingIdRecoverableException::class)
    override fun fetch(ignoreRecoverable: Boolean): AdvertisingIdState {
        val state = try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // Only a non-null id with limit ad tracking turned off becomes Available; a null id or
            // an id with tracking limited both fall through to Unavailable.
            advertisingIdInfo
                .id
                ?.takeUnless { advertisingIdInfo.isLimitAdTrackingEnabled }
                ?.let(AdvertisingIdState::Available)
                ?: AdvertisingIdState.Unavailable
        } catch (e: IOException) {
            AdvertisingIdState.Unavailable
        } catch (e: GooglePlayServicesNotAvailableException) {
            AdvertisingIdState.Unavailable
        } catch (e: GooglePlayServicesRepairableException) {
            if (ignoreRecoverable) {
                AdvertisingIdState.Unavailable
            } else {
                // The wrapped exception keeps the connection status code and the original
                // exception as its cause, so the caller can act on the status.
                throw AdvertisingIdRecoverableException("Encountered a recoverable error connecting to Google Play services", e.connectionStatusCode, e)
            }
        }

        return state
    }
}
