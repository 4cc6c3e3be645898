/*
 * Calls the box pairing endpoints through the BoxApi interface inherited from UsersApiClient, both
 * to list a customer's boxes and to link a box with a token. Both calls send the platform code
 * read from the device config. linkBox checks the response inside the Single's map and throws a
 * PairingException subtype on failure, so subscribers receive it as the stream's error.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api

import app.box.Box
import api.client.UsersApiClient
import config.Config
import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.pairing.adapter.BoxJsonAdapter
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingGenericException
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingLinkError
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingMaxDeviceException
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingTokenAlreadyUsedException
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model.PairingWrongTokenException
import app.policy.DeviceConfig
import io.reactivex.Single
import okhttp3.OkHttpClient
import app.box.api.BoxApi
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

/**
 * A pairing server that will be used to interact with the Pairing api.
 * It uses the [BoxJsonAdapter] to decode the responses
 *
 */
@Singleton
class PairingServer @Inject constructor(
    httpClient: OkHttpClient,
    config: Config,
    appManager: DeviceConfig
) : UsersApiClient<BoxApi>(BoxApi::class.java, httpClient, config) {
    /**
     * Read once at construction and sent as the first argument of both API calls.
     */
    internal val platformCode = appManager.ratingInfo.platformCode

    /**
     * Dates are read as RFC 3339 strings and Box payloads go through BoxJsonAdapter; this instance
     * feeds the converter below.
     */
    private val moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(BoxJsonAdapter())
        .build()

    /**
     * @param uid The customer id
     */
    fun fetchBoxList(uid: String): Single<List<Box>> {
        return api.getBoxes(platformCode, uid)
    }

    /**
     * Retrofit decodes responses with the Moshi instance above, which is the only converter
     * supplied.
     */
    override val interceptors: List<Converter.Factory>
        get() = listOf(MoshiConverterFactory.create(moshi))

    /**
     * @param uid The customer id
     * @param token The token to establish the link between the box and the customer
     */
    fun linkBox(uid: String?, token: String?): Single<Box> =
        api.pairBox(platformCode, uid, token).map { response ->
            val body = response.body()

            // A successful status with a null body also takes the error branch; for example, a 204
            // without content becomes a PairingGenericException with code 204.
            when {
                response.isSuccessful && body != null -> body
                else -> {
                    val errorCode: Int = response.raw().code
                    // Known statuses map to typed exceptions: 423 gives max device, 404 gives
                    // wrong token and 400 gives token already used, while anything else, such as
                    // 500, is generic.
                    when (errorCode) {
                        PairingLinkError.MAX_DEVICE_ERROR.code -> throw PairingMaxDeviceException(
                            errorCode
                        )
                        PairingLinkError.WRONG_TOKEN_ERROR.code -> throw PairingWrongTokenException(
                            errorCode
                        )
                        PairingLinkError.TOKEN_ALREADY_USED_ERROR.code -> throw PairingTokenAlreadyUsedException(
                            errorCode
                        )
                        else -> {
                            // A missing error body becomes an empty string, so the message is
                            // still built.
                            val errorBody: String = response.errorBody()?.string() ?: ""
                            throw PairingGenericException(
                                errorCode,
                                "Server returned response code $errorCode with error body: $errorBody"
                            )
                        }

                    }
                }
            }


        }
}
