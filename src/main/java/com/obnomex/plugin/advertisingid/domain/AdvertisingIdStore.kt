/*
 * Keeps the latest advertising id state in memory. setState replaces it, and read returns it, or
 * AdvertisingIdState.Unavailable until a state has been set.
 */
package com.obnomex.plugin.advertisingid.domain

import advertising.AdvertisingIdReader
import advertising.AdvertisingIdState
import advertising.STAdvertisingIdStore
import javax.inject.Inject

internal class AdvertisingIdStore @Inject constructor() : AdvertisingIdReader,
    STAdvertisingIdStore {
    private var advertisingId: AdvertisingIdState? = null

    override fun read(): AdvertisingIdState = advertisingId ?: AdvertisingIdState.Unavailable

    override fun isLimited(): Boolean = advertisingId != null

    override fun setState(advertisingId: AdvertisingIdState) {
        this.advertisingId = advertisingId
    }
}
