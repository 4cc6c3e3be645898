/*
 * One JSON entry pairing an SDK id with a list of ConsentDetails.Type values, parsed by a Moshi
 * adapter.
 */
package fr.m6.m6replay.feature.consent.device.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails

@JsonClass(generateAdapter = true)
internal class ConsentedSdk(
    @Json(name = "id") val id: String,
    @Json(name = "consentTypes") val consentTypes: List<ConsentDetails.Type>,
)
