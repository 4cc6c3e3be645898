/*
 * One JSON entry pairing an SDK id with its consent names, parsed by Moshi.
 */
package fr.m6.m6replay.feature.consent.device.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ConsentableSdk(
    @Json(name = "id") val id: String,
    @Json(name = "consents") val consents: List<String>,
)
