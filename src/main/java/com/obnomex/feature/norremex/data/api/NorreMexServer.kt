package com.obnomex.feature.norremex.data.api

import api.NorreMexApi
import com.obnomex.component.config.domain.Config
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.utils.platform.inject.PlatformCode
import df0.e_2
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import tk0.j_2
import uk0.a_2
import utils.toBaseUrl

@Singleton
class NorreMexServer @Inject constructor(
    @PlatformCode val platformCode: String,
    httpClient: OkHttpClient,
    config: Config
) {

    /**
     * Built once in the constructor, and the class is a singleton, so "usersBaseUrl" is read only
     * when the server is first created.
     */
    val api = Retrofit.Builder()
        .client(httpClient)
        .baseUrl(toBaseUrl(ConfigImpl.getString("usersBaseUrl", config.getData())))
        .addConverterFactory(a_2.c())
        .addCallAdapterFactory(j_2.b(e_2.c))
        .build()
        .create(NorreMexApi::class.java)
}
