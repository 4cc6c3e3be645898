package com.obnomex.feature.pairing.data.mobile.api

import io.reactivex.rxjava3.schedulers.Schedulers
import bh0.e_2
import com.squareup.moshi.Moshi
import bq0.m_2
import bq0.s0_2
import ch0.b_2
import config.Config
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.utils.platform.inject.PlatformCode
import okhttp3.OkHttpClient
import fr.m6.m6replay.feature.pairing.data.api.PairingApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PairingServer @Inject constructor(
    @PlatformCode val platformCode: String,
    httpClient: OkHttpClient,
    config: Config
) {
    /**
     * Assigned once in init; as a singleton, every consumer shares this one client.
     */
    val pairingApi: PairingApi

    init {
        // Builds the pairing API client on the configured base URL
        val baseUrl = ConfigImpl.getString("pairingBaseUrl", (config as ConfigImpl).getValues())
        val moshiBuilder = Moshi.Builder()
        moshiBuilder.a(e_2(b_2()))
        val moshi = moshiBuilder.build()
        val converterFactories = arrayOf<m_2>(dq0.a_2(moshi))

        val retrofitBuilder = s0_2()
        retrofitBuilder.c(ui0.a_2.h(baseUrl))
        retrofitBuilder.b = httpClient
        // Only converterFactories[0] is registered, so a factory appended to the array has no
        // effect unless it is registered here too.
        retrofitBuilder.b(converterFactories[0])

        pairingApi = unnamed.a_2.p(Schedulers.io(), retrofitBuilder, PairingApi::class.java) as PairingApi
    }
}
