/*
 * Declares a factory that builds a BillboardAdWrapper from an Android Context and Gemius banner ad
 * parameters.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory

import android.content.Context
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.BillboardAdWrapper
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAdParams

interface BillboardAdWrapperFactory {
    fun create(context: Context, params: GemiusBannerAdParams): BillboardAdWrapper
}
