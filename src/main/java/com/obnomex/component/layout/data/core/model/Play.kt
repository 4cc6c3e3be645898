package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Play(
    @Json(name = "section") val section: String
) : Target.App() {
    /**
     * reference is held on the companion; every Play instance shares it.
     */
    companion object {
        val reference = Target.App.Reference.Play.value
    }
}
