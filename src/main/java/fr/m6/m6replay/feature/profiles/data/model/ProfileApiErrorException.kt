/*
 * Wraps a parsed API error, possibly null; its message then reads "apiError: null".
 */
package fr.m6.m6replay.feature.profiles.data.model

data class ProfileApiErrorException(
    val profileApiError: ProfileApiError?
) : Exception("apiError: $profileApiError")
