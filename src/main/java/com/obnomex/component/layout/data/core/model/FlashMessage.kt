/*
 * Holds a required message text and severity; Severity entries map to the JSON strings error,
 * success, warning and system.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlashMessage(
  @Json(name = "text")
  val text: String,
  @Json(name = "severity")
  val severity: Severity,
) {
  @JsonClass(generateAdapter = false)
  enum class Severity{
    @Json(name = "error")
    ERROR,

    @Json(name = "success")
    SUCCESS,

    @Json(name = "warning")
    WARNING,

    @Json(name = "system")
    SYSTEM
  }
}
