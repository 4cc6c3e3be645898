/*
 * Wraps the disclosures array of a JSON response as a list of GVLStorageInformation.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GVLStorageInformationResponse(
        @Json(name = "disclosures") val disclosures: MutableList<GVLStorageInformation>,
)
