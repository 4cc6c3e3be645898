package fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory

import android.content.Context
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusFullScreenAd

/**
 * The params map is passed as mutable, so implementations may change what the caller holds.
 */
interface FullScreenAdFactory {
    /**
     * Creates a fullscreen ad
     *
     * @param context Context
     * @param adType Type of fullscreen ad you want to create
     * @param params Additional parameters
     */
    fun create(context: Context, adType: String, params: MutableMap<String, String>): GemiusFullScreenAd
}
