/*
 * Moshi-generated JSON model of a Target.App subtype whose only field is the "section" string,
 * paired with a companion reference value.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountPushNotificationManagement(
    @Json(name = "section") val section: String
) : Target.App() {
    companion object {
        /**
         * The value is read from the matching Target.App.Reference entry instead of being declared
         * here.
         */
        val reference = Target.App.Reference.AccountPushNotificationManagement.value
    }
}
