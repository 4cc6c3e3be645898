/*
 * Holds a decoded error body in which any field may be absent.
 */
package com.obnomex.feature.premium.domain.mirotra.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiroTraApiError(val code: MiroTraErrorCode?, val message: String?, val reasons: List<String>?)
