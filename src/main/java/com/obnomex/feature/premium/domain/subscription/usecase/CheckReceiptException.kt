/*
 * Error for failed receipt checks, carrying a string code, a Type category and an optional debug
 * message. Being a data class, two instances with equal fields compare equal.
 */
package com.obnomex.feature.premium.domain.subscription.usecase

data class CheckReceiptException(
    val errorCode: String,
    val type: Type,
    val debugMessage: String? = null
) : Exception() {

    /**
     * Each rawName equals its constant's own name, e.g. RECEIPT_EXPIRED has rawName
     * "RECEIPT_EXPIRED".
     */
    enum class Type(val rawName: String) {
        NOT_SECURED_ACCOUNT("NOT_SECURED_ACCOUNT"),
        RECEIPT_INVALID("RECEIPT_INVALID"),
        RECEIPT_EXPIRED("RECEIPT_EXPIRED"),
        SUBSCRIPTION_CONFLICT("SUBSCRIPTION_CONFLICT"),
        SUBSCRIPTION_METHOD_NOT_SUPPORTED("SUBSCRIPTION_METHOD_NOT_SUPPORTED"),
        UNKNOWN("UNKNOWN")
    }
}
