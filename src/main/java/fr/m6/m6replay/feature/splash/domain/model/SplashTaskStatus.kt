/*
 * Records whether a splash task succeeded, plus an optional status code.
 */
package fr.m6.m6replay.feature.splash.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashTaskStatus(
    val succeeded: Boolean,
    val statusCode: Int? = null
)
