/*
 * Exception with a message and an optional cause, which defaults to null.
 */
package com.obnomex.plugin.installationid.domain

internal class InstallationIdException(
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
