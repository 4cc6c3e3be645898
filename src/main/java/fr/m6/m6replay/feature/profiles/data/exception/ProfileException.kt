/*
 * Sealed base for profile errors, so every subclass must sit in this package and module.
 */
package fr.m6.m6replay.feature.profiles.data.exception

sealed class ProfileException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception()
