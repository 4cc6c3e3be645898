/*
 * Declares a factory that turns a Context and Gemius parallax parameters into a
 * BillboardAdWrapper, the same type the billboard factory returns.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory

import android.content.Context
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.BillboardAdWrapper
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAdParams

interface ParallaxAdWrapperFactory {
    fun create(context: Context, params: GemiusParallaxAdParams): BillboardAdWrapper
}
