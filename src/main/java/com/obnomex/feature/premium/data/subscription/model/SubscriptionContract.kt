package com.obnomex.feature.premium.data.subscription.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.obnomex.feature.premium.data.adapter.DateInSeconds
import com.obnomex.feature.premium.domain.offer.model.Offer

import payment.PaymentMethod

/**
 * Non-null fields must appear in the JSON with a non-null value or parsing fails; nullable fields
 * stay null when their key is absent or null.
 */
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
    /**
     * Both fields are required, so a replaced_by object missing either key fails to parse.
     */
    @JsonClass(generateAdapter = true)
    data class ReplacedBy(
        @Json(name = "offer")
        val offerName: String,
        @Json(name = "contract_id")
        val contractId: String
    )

    /**
     * Both fields are required. The date key is camelCase "endDate", unlike the snake_case keys of
     * the enclosing object.
     */
    @JsonClass(generateAdapter = true)
    data class Discount(
        @Json(name = "endDate") @DateInSeconds
        val endDate: Long,
        @Json(name = "discount")
        val discount: Float
    )
}
