/*
 * Builds a Retrofit client for the pairing API once, at construction, and uses it to link a TV box
 * to a user. The addDeviceInBox call runs the link request and turns the Retrofit response into a
 * Single. A successful answer with a body is decoded into BoxEntity by the same Moshi instance the
 * client was built with. Any other answer becomes one of the pairing exception entities, chosen by
 * its HTTP status.
 */
package com.obnomex.feature.pairing.data.mobile.api

import io.reactivex.rxjava3.core.Single
import io.reactivex.schedulers.Schedulers
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import com.obnomex.feature.pairing.data.mobile.model.BoxEntity
import com.obnomex.feature.pairing.data.mobile.model.PairingGenericExceptionEntity
import com.obnomex.feature.pairing.data.mobile.model.PairingLinkError
import com.obnomex.feature.pairing.data.mobile.model.PairingMaxDeviceExceptionEntity
import com.obnomex.feature.pairing.data.mobile.model.PairingTokenAlreadyUsedExceptionEntity
import com.obnomex.feature.pairing.data.mobile.model.PairingWrongTokenExceptionEntity
import fr.m6.m6replay.feature.authentication.AuthenticationTag
import fr.m6.m6replay.feature.authentication.AuthenticationType
import config.Config
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.utils.platform.inject.PlatformCode
import okhttp3.OkHttpClient
import fr.m6.m6replay.feature.pairing.data.api.PairingApi
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PairingServer @Inject constructor(
    @PlatformCode val platformCode: String,
    httpClient: OkHttpClient,
    config: Config
) {
    val pairingApi: PairingApi

    /** Decodes the answers of the pairing API (box dates in RFC 3339). */
    private val moshi: Moshi

    init {
        // Builds the pairing API client on the configured base URL
        val baseUrl = ConfigImpl.getString("pairingBaseUrl", (config as ConfigImpl).getValues())
        val moshiBuilder = Moshi.Builder()
        // Wrapped in nullSafe, so a JSON null date decodes to null instead of failing.
        moshiBuilder.add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        moshi = moshiBuilder.build()
        val converterFactories = arrayOf<Converter.Factory>(MoshiConverterFactory.create(moshi))

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(baseUrl)
        retrofitBuilder.client(httpClient)
        // This is the only converter registered, so bodies go through this Moshi instance.
        retrofitBuilder.addConverterFactory(converterFactories[0])

        // Calls made through this adapter are subscribed on the io scheduler.
        pairingApi = retrofitBuilder
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(PairingApi::class.java)
    }

    /**
     * Links the box that shows [code] to the user [userId] on this platform. Emits the linked box,
     * or fails with the pairing exception entity of the answer's status code.
     */
    fun addDeviceInBox(code: String, userId: String): Single<BoxEntity> =
        Single.fromPublisher(
            pairingApi.linkBox(AuthenticationTag(AuthenticationType.Gigya), platformCode, userId, code).toFlowable()
        ).map { response ->
            val body = response.body()
            // A successful status with a null body also takes the error branch. For example, 204
            // matches no PairingLinkError code and ends up as a generic exception.
            if (response.isSuccessful && body != null) {
                // Decoded by hand with the shared Moshi. A null decode result makes !! throw, and
                // map delivers that throw as the Single's error.
                moshi.adapter(BoxEntity::class.java).fromJson(body.source())!!
            } else {
                val errorCode = response.code()
                // Traced: 423 gives PairingMaxDeviceExceptionEntity, 404 gives WrongToken, and 400
                // gives TokenAlreadyUsed, each carrying only the code. A code such as 500 gives
                // the generic entity, whose message includes the error body text, or nothing if
                // there is no body.
                when (errorCode) {
                    PairingLinkError.MAX_DEVICE_ERROR.code -> throw PairingMaxDeviceExceptionEntity(errorCode)
                    PairingLinkError.WRONG_TOKEN_ERROR.code -> throw PairingWrongTokenExceptionEntity(errorCode)
                    PairingLinkError.TOKEN_ALREADY_USED_ERROR.code -> throw PairingTokenAlreadyUsedExceptionEntity(errorCode)
                    else -> throw PairingGenericExceptionEntity(
                        errorCode,
                        "Server returned response code $errorCode with error body: ${response.errorBody()?.string() ?: ""}"
                    )
                }
            }
        }
}
