/*
 * Lists the form flows. The alias is the key FormByFlowNameRepositoryImpl matches, while the @Json
 * names drive Moshi. The two differ for REGISTRATION ("register") and OFFER_CHANGE
 * ("change_offer").
 */
package fr.m6.m6replay.feature.fields.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = false)
enum class FormFlow(val alias: String) {
    @Json(name = "register")
    REGISTRATION("registration"),

    @Json(name = "account_information")
    ACCOUNT_INFORMATION("account_information"),

    @Json(name = "communication")
    COMMUNICATION("communication"),

    @Json(name = "offers")
    OFFERS("offers"),

    @Json(name = "change_offer")
    OFFER_CHANGE("offer_change"),

    @Json(name = "account_consent")
    ACCOUNT_CONSENT("account_consent"),
    ;
}
