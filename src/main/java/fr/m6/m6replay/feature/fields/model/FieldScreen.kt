/*
 * Lists the form screens; Moshi reads each constant from the string in its Json annotation, for
 * example "change_offer" for CHANGE_OFFER.
 */
package fr.m6.m6replay.feature.fields.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FieldScreen {
    @Json(name = "register") REGISTER,
    @Json(name = "account_information") ACCOUNT_INFORMATION,
    @Json(name = "communication") COMMUNICATION,
    @Json(name = "offers") OFFERS,
    @Json(name = "change_offer") CHANGE_OFFER,
    @Json(name = "account_consent") ACCOUNT_CONSENT,
}
