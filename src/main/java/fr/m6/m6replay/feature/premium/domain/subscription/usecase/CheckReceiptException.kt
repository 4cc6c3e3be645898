/*
 * Carries a receipt-check failure: a code string for tracking, a category whose rawName equals its
 * constant name, and an optional server message.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.usecase

data class CheckReceiptException(
  val errorCode: String,
  val type: Type,
  val debugMessage: String? = null
) : Exception() {

  enum class Type(val rawName: String) {
    NOT_SECURED_ACCOUNT("NOT_SECURED_ACCOUNT"),
    RECEIPT_INVALID("RECEIPT_INVALID"),
    RECEIPT_EXPIRED("RECEIPT_EXPIRED"),
    SUBSCRIPTION_CONFLICT("SUBSCRIPTION_CONFLICT"),
    UNKNOWN("UNKNOWN")
  }
}
