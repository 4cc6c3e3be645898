/*
 * Two values, VERTICAL and HORIZONTAL, that a group's arrangement key can hold.
 */
package com.obnomex.feature.staticcontent.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class StaticContentDisposition {
    VERTICAL, HORIZONTAL
}
