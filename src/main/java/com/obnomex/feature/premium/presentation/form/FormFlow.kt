/*
 * Lists the form flows; Moshi reads each one from JSON by its @Json name, and each also carries a
 * separate alias string.
 */
package com.obnomex.feature.premium.presentation.form

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FormFlow(val alias: String) {
    /**
     * Only this entry and OFFER_CHANGE have a JSON name that differs from the alias.
     */
    @Json(name = "register") REGISTRATION("registration"),
    @Json(name = "account_information") ACCOUNT_INFORMATION("account_information"),
    @Json(name = "communication") COMMUNICATION("communication"),
    @Json(name = "offers") OFFERS("offers"),
    @Json(name = "change_offer") OFFER_CHANGE("offer_change")
    ;
}
