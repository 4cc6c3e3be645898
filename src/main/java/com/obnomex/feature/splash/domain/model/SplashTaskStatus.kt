/*
 * Success flag plus an optional status code, null by default, handled by Moshi.
 */
package com.obnomex.feature.splash.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashTaskStatus(
    val succeeded: Boolean,
    val statusCode: Int? = null,
)
