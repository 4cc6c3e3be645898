package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generated Moshi adapter; "section" must be present and non-null in JSON.
 */
@JsonClass(generateAdapter = true)
data class AccountTermsSubscriptions(
    @Json(name = "section") val section: String
) : Target.App() {
    companion object {
        val reference = Target.App.Reference.AccountTermsSubscriptions.value
    }
}
