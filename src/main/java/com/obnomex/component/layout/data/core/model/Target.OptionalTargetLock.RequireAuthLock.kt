package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.OptionalTargetLock
import target.Target2

@JsonClass(generateAdapter = true)
data class `Target$OptionalTargetLock$RequireAuthLock`(
    @Json(name = "originalTarget") val originalTarget: Target2? = null,
) : OptionalTargetLock() {
    /**
     * Prints the short name; the data-class default would print the whole dollar-joined class
     * name.
     */
    override fun toString(): String = "RequireAuthLock(originalTarget=$originalTarget)"
}
