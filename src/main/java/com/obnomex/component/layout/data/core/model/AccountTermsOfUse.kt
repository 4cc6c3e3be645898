package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Its reference comes from AccountTermsUsage, not a same-named Reference entry.
 */
@JsonClass(generateAdapter = true)
data class AccountTermsOfUse(
    @Json(name = "section") val section: String
) : Target.App() {
    companion object {
        val reference = Target.App.Reference.AccountTermsUsage.value
    }
}
