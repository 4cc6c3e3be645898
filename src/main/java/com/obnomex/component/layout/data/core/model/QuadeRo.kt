package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuadeRo(
    @Json(name = "section") val section: String
) : Target.App() {
    /**
     * reference is a companion value, readable without an instance.
     */
    companion object {
        val reference = Target.App.Reference.QuadeRo.value
    }
}
