/*
 * Reads and saves a device's consents over HTTP through Retrofit, keyed by the injected platform
 * code and the device id. The init block builds the ConsentApi once from ConsentUrlProvider's base
 * URL, the injected OkHttpClient, a Moshi converter that decodes responses with
 * DeviceConsentAdapter, and an RxJava3 call adapter that subscribes calls on the io scheduler.
 * Both methods then move results and errors onto the Android main thread, so subscribers run
 * there.
 */
package com.obnomex.feature.consent.device.data.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import com.obnomex.feature.consent.common.api.ConsentPayloadFactory
import consenturl.ConsentUrlProvider
import com.obnomex.feature.consent.common.model.ConsentDetails
import com.obnomex.feature.consent.device.data.parser.DeviceConsentAdapter
import com.obnomex.utils.platform.inject.PlatformCode
import com.squareup.moshi.Moshi
import consent.ConsentApi
import consent.ConsentDataSource
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.tcf.model.ConsentString
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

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
        // toHttpUrl throws IllegalArgumentException for a base URL that is not http or https, and
        // Retrofit rejects a base URL whose path does not end in a slash, so a bad provider value
        // fails as soon as this class is built.
        api = Retrofit.Builder()
            .baseUrl(
                consentUrlProvider.baseUrl.toHttpUrl()
            )
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(DeviceConsentAdapter()).build()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(ConsentApi::class.java)
    }

    override fun fetchConsents(deviceId: String): Single<DeviceConsent> {
        return api.getConsents(
            platform = platformCode,
            uid = deviceId
        ).observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateConsents(deviceId: String,
                                consentList: List<ConsentDetails>,
                                consentString: ConsentString
    ): Completable {
        // Only a ValidConsentString is sent; any other ConsentString, such as NoConsentString,
        // passes null to buildPayload.
        val stringToSend: String? = if (consentString is ConsentString.ValidConsentString)
            consentString.value else null
        return api.saveConsents(
            platform = platformCode,
            uid = deviceId,
            body = consentPayloadFactory.buildPayload(consentList, stringToSend)
        ).observeOn(AndroidSchedulers.mainThread())
    }
}
