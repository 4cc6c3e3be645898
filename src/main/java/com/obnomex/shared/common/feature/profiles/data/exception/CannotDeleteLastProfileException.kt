/*
 * A plain Exception outside the sealed ProfileException family. It carries an optional message and
 * an optional cause.
 */
package com.obnomex.shared.common.feature.profiles.data.exception

class CannotDeleteLastProfileException(override val message: String? = null, override val cause: Throwable? = null) : Exception(message, cause)
