/*
 * Holds one subscription contract as read from and written to JSON: required identifiers, start
 * date and two flags, plus optional end, due and billing dates, payment method, variant,
 * replacement and discount. The date fields carry the DateInSeconds qualifier, so Moshi routes
 * them through whichever adapter is registered for that qualifier. The nested ReplacedBy and
 * Discount types and the PaymentMethod variants each have their own adapters, which the contract
 * adapter looks up from the same Moshi instance.
 */
package com.obnomex.feature.premium.data.subscription.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.obnomex.feature.premium.data.adapter.DateInSeconds
import com.obnomex.feature.premium.domain.offer.model.Offer


@JsonClass(generateAdapter = true)
data class SubscriptionContract(
    @Json(name = "contract_id")
    val contractId: String,
    @Json(name = "store_code")
    val storeCode: String,
    @Json(name = "variant_id")
    val variantId: String,
    @Json(name = "start_date") @DateInSeconds
    val startDate: Long,
    @Json(name = "end_date") @DateInSeconds
    val endDate: Long?,
    @Json(name = "due_date") @DateInSeconds
    val dueDate: Long?,
    @Json(name = "next_billing_date") @DateInSeconds
    val nextBillingDate: Long?,
    @Json(name = "recurring")
    val isRecurring: Boolean,
    @Json(name = "payment_method")
    val paymentMethod: PaymentMethod?,
    @Json(name = "active")
    val isActive: Boolean,
    val variant: Offer.Variant?,
    @Json(name = "replaced_by")
    val replacedBy: ReplacedBy?,
    @Json(name = "discount")
    val discount: Discount?
) {
    @JsonClass(generateAdapter = true)
    data class ReplacedBy(
        @Json(name = "offer")
        val offerName: String,
        @Json(name = "contract_id")
        val contractId: String
    )

    /**
     * Unlike the snake_case keys of the outer contract, the end date here is read from the key
     * endDate exactly as written.
     */
    @JsonClass(generateAdapter = true)
    data class Discount(
        @Json(name = "endDate") @DateInSeconds
        val endDate: Long,
        @Json(name = "discount")
        val discount: Float
    )

    /**
     * The Moshi adapter resolved for PaymentMethod decides which of these subtypes a JSON value
     * becomes; the contract adapter only delegates to it.
     */
    sealed class PaymentMethod {
        /**
         * orderId has a default of null, so it may be absent, while purchaseToken and psp must be
         * present in the constructor call even when they are null.
         */
        @JsonClass(generateAdapter = true)
        data class GooglePlay(
            @Json(name = "order_id")
            val orderId: String? = null,
            @Json(name = "purchase_token")
            val purchaseToken: String?,
            val psp: Offer.Variant.Psp?
        ) : PaymentMethod()

        @JsonClass(generateAdapter = true)
        class ApplePay : PaymentMethod()

        @JsonClass(generateAdapter = true)
        class CreditCard : PaymentMethod()

        @JsonClass(generateAdapter = true)
        class PayPal() : PaymentMethod()

        @JsonClass(generateAdapter = true)
        data class Partner(@Json(name = "partner_code") val partnerCode: String) : PaymentMethod()

        @JsonClass(generateAdapter = true)
        class MiroTra : PaymentMethod()

        @JsonClass(generateAdapter = true)
        class Unknown : PaymentMethod()
    }
}
