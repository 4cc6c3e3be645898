package fr.m6.m6replay.feature.fields.model

import com.squareup.moshi.JsonClass
import json.Named

@JsonClass(generateAdapter = false)
enum class FormFlow(val alias: String) {
    @Named(name = "register")
    REGISTRATION("registration"),

    @Named(name = "account_information")
    ACCOUNT_INFORMATION("account_information"),

    @Named(name = "communication")
    COMMUNICATION("communication"),

    @Named(name = "offers")
    OFFERS("offers"),

    @Named(name = "change_offer")
    OFFER_CHANGE("offer_change"),
    ;
}
