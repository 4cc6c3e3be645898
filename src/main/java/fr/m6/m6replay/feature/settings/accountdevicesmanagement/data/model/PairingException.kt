/*
 * Sealed IOException base for pairing failures, where each subclass supplies an optional status
 * code.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.model

import java.io.IOException

sealed class PairingException(override val message: String? = null) : IOException(message) {
    abstract val code: Int?
}
