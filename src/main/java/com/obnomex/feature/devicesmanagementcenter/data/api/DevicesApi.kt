package com.obnomex.feature.devicesmanagementcenter.data.api

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The devices service of the user signed in on this device (the request's authentication says
 * which user).
 */
interface DevicesApi {

    /** Revokes the device that the body names. */
    @POST("customers/{customer}/platforms/{platform}/devices/revoke")
    fun toRevoke(
        @Path("customer") customerName: String,
        @Path("platform") platformCode: String,
        @Body body: DevicesServer.ToRevokeBody
    ): Single<Response<Unit>>

    /** Revokes the device making the call. */
    @DELETE("customers/{customer}/platforms/{platform}/devices/current")
    fun revokeCurrentDevice(
        @Path("customer") customerName: String,
        @Path("platform") platformCode: String
    ): Single<Response<Unit>>
}
