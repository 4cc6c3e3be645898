package com.obnomex.feature.consent.device.data.api

import app.search.ui.Completable
import app.search.ui.Single
import com.obnomex.feature.consent.common.api.ConsentPayloadFactory
import consenturl.ConsentUrlProvider
import com.obnomex.feature.consent.common.model.ConsentDetails
import com.obnomex.feature.consent.device.data.parser.DeviceConsentAdapter
import com.obnomex.utils.platform.inject.PlatformCode
import com.squareup.moshi.Moshi
import consent.ConsentApi
import consent.ConsentDataSource
import model.ConsentData
import sylarex.ConsentRequest
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import rxadapter.RxCallAdapterFactory
import rxandroid.AndroidSchedulers
import rxschedulers.RxSchedulers
import javax.inject.Inject

/**
 * Remote consent source. One ConsentApi is built per instance, in the constructor, against the
 * URL, client and platform code it is given.
 */
class DeviceConsentServerImpl @Inject constructor(
    @PlatformCode platformCode: String,
    okHttpClient: OkHttpClient,
    consentUrlProvider: ConsentUrlProvider,
    consentPayloadFactory: ConsentPayloadFactory,
) : ConsentDataSource {

    private val platformCode = platformCode
    private val consentPayloadFactory = consentPayloadFactory

    private val api: ConsentApi

    init {
        // toHttpUrl throws IllegalArgumentException on a malformed URL, and Retrofit rejects a
        // base URL whose path does not end in a slash, so a bad URL fails construction.
        api = Retrofit.Builder()
            .baseUrl(
                consentUrlProvider.getUrl().toHttpUrl()
            )
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(DeviceConsentAdapter()).build()))
            .addCallAdapterFactory(RxCallAdapterFactory.createWithScheduler(RxSchedulers.IO))
            .build()
            .create(ConsentApi::class.java)
    }

    /**
     * Results are delivered on the Android main thread.
     */
    override fun fetchConsents(deviceId: String): Single<ConsentData> {
        return api.getConsents(
            appPlatformCode = platformCode,
            adId = deviceId
        ).observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateConsents(deviceId: String,
                                consentList: List<ConsentDetails>,
                                consentString: ConsentRequest
    ): Completable {
        // Only a ValidConsentString is forwarded. Any other request sends null to the payload
        // factory.
        val stringToSend: String? = if (consentString is ConsentRequest.ValidConsentString)
            consentString.consentString else null
        return api.updateConsent(
            appPlatformCode = platformCode,
            adId = deviceId,
            deviceConsentPayload = consentPayloadFactory.buildPayload(consentList, stringToSend)
        ).observeOn(AndroidSchedulers.mainThread())
    }
}
