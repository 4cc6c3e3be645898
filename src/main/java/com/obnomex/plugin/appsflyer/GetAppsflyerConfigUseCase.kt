/*
 * Holds six injected dependencies and derives five Appsflyer config objects from them, each held
 * in its own lazy field. Every config gets only the suppliers its constructor needs, and none is
 * built when the use case is constructed.
 */
package com.obnomex.plugin.appsflyer

import advertising.AdvertisingIdReader as AdvertisingIdSupplier
import android.content.Context
import app.ui2.Indexed as ColdStartCountSupplier
import jwt.JwtSupplier
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import useragent.UserAgentProvider
import javax.inject.Inject

internal class GetAppsflyerConfigUseCase @Inject constructor(
    private val context: Context,
    private val deviceConsentSupplier: DeviceConsentSupplier,
    private val coldStartCountSupplier: ColdStartCountSupplier,
    private val advertisingIdSupplier: AdvertisingIdSupplier,
    private val jwtSupplier: JwtSupplier,
    private val userAgentProvider: UserAgentProvider
) {

    /**
     * Each config is created on the first read of its lazy and reused after that; the default lazy
     * is synchronized, so two threads reading first still get one instance.
     */
    private val lazyConfig0 = lazy { AppsflyerConfig0(context) }
    private val lazyConfig1 = lazy { AppsflyerConfig1(coldStartCountSupplier) }
    private val lazyConfig2 = lazy { AppsflyerConfig2(deviceConsentSupplier) }
    private val lazyConfig3 = lazy { AppsflyerConfig3(advertisingIdSupplier) }
    private val lazyConfig4 = lazy { AppsflyerConfig4(jwtSupplier, userAgentProvider) }
}
