package esi

import a60.t_2
import fr.m6.m6replay.feature.esi.data.model.OrderReceipt
import m90.x_2
import annotations.FieldMap
import annotations.FormUrlEncoded
import annotations.POST
import annotations.Path
import qualifier.ResponseQualifier

/**
 * The expose path uses singular "customer" and "partner" segments, while authenticate uses plural
 * ones; keep each string exactly as written.
 */
interface EsiApi {
    @POST("customer/{customer}/platforms/{platform}/partner/{partner}/expose")
    @FormUrlEncoded
    fun expose(
        @Path("customer") customer: String,
        @Path("platform") platform: String,
        @Path("partner") partner: String,
        @FieldMap options: Map<String, String>
    ): t_2<x_2<OrderReceipt>>

    /**
     * Only authenticate carries ResponseQualifier, and its response is typed String rather than a
     * model.
     */
    @ResponseQualifier
    @POST("customers/{customer}/platforms/{platform}/partners/{partner}/users/{uid}/authenticate")
    @FormUrlEncoded
    fun authenticate(
        @Path("customer") customer: String,
        @Path("platform") platform: String,
        @Path("partner") partner: String,
        @Path("uid") uid: String,
        @FieldMap options: Map<String, String>
    ): t_2<x_2<String>>
}
