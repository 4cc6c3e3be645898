/*
 * Sealed base for the profile errors. Its subclasses must be declared in this package and module,
 * so a when over it can be exhaustive.
 */
package com.obnomex.shared.common.feature.profiles.data.exception

sealed class ProfileException(override val message: String? = null, override val cause: Throwable? = null) : Exception()
