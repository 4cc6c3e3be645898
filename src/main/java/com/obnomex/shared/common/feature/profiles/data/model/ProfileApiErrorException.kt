/*
 * Wraps a parsed error body that may be null. The message embeds its toString, for example
 * apiError: null.
 */
package com.obnomex.shared.common.feature.profiles.data.model

data class ProfileApiErrorException(
    val profileApiError: ProfileApiError?
) : Exception("apiError: $profileApiError")
