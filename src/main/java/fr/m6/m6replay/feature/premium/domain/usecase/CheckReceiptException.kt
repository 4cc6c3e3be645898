/*
 * Defines the error a receipt check fails with, a category plus an optional debug message.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

data class CheckReceiptException(val type: Type, val debugMessage: String?) : Exception() {
    enum class Type {
        RECEIPT_INVALID,
        RECEIPT_EXPIRED,
        SUBSCRIPTION_CONFLICT,
        UNKNOWN
    }
}
