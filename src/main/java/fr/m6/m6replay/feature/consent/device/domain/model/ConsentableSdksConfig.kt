/*
 * JSON root holding the list of ConsentableSdk entries under the consentableSdks key.
 */
package fr.m6.m6replay.feature.consent.device.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ConsentableSdksConfig(
    @Json(name = "consentableSdks") val consentableSdks: List<ConsentableSdk>,
)
