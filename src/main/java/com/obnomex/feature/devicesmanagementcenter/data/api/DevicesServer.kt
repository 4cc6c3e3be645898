/*
 * Sends device revoke requests through DevicesApi. Each request carries the injected customer name
 * and platform code, in that argument order, and each HTTP response is turned into an RxJava
 * result. A revoke reports success or failure only through the status code, while extractBody
 * serves calls that need a response body.
 */
package com.obnomex.feature.devicesmanagementcenter.data.api

import com.obnomex.feature.devicesmanagementcenter.domain.model.DevicesApiErrorException
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import retrofit2.Response

class DevicesServer @Inject constructor(
    private val devicesApi: DevicesApi,
    @PlatformCode private val platformCode: String,
    @CustomerName private val customerName: String
) {

    @JsonClass(generateAdapter = true)
    data class ToRevokeBody(
        @Json(name = "deviceId")
        val deviceId: String
    )

    /**
     * Revokes the device with the given id by posting {"deviceId": deviceId}; the result completes
     * or fails through complete().
     */
    fun toRevoke(deviceId: String): Completable =
        devicesApi.toRevoke(customerName, platformCode, ToRevokeBody(deviceId)).flatMapCompletable { it.complete() }

    /**
     * Revokes the device the app runs on; this call sends no device id.
     */
    fun revokeCurrentDevice(): Completable =
        devicesApi.revokeCurrentDevice(customerName, platformCode).flatMapCompletable { it.complete() }

    /**
     * A revoke answers with no body: any 2xx completes, other codes fail with
     * DevicesApiErrorException carrying the HTTP status code.
     */
    private fun Response<Unit>.complete(): Completable =
        if (isSuccessful) Completable.complete() else Completable.error(DevicesApiErrorException(errorCode = code()))

    /**
     * Returns the body only for a 2xx response that has one. A non-2xx status, or a 2xx such as
     * 204 with an empty body, throws DevicesApiErrorException with that code instead of returning
     * null.
     */
    fun <T : Any> Response<T>.extractBody(): T {
        val responseBody = body()
        return if (isSuccessful && responseBody != null) {
            responseBody
        } else {
            throw DevicesApiErrorException(errorCode = code())
        }
    }
}
