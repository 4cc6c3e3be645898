/*
 * Models one subscription contract as carried in JSON, with snake_case keys mapped to properties
 * through Moshi. Date fields carry the DateInSeconds qualifier, so their Long values pass through
 * the adapter bound to that annotation. payment_method decodes into one of the PaymentMethod
 * subtypes, and each subtype has its own adapter.
 */
package fr.m6.m6replay.feature.premium.data.subscription.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.m6.m6replay.feature.premium.data.adapter.DateInSeconds
import com.obnomex.feature.premium.domain.offer.model.Offer

@JsonClass(generateAdapter = true)
data class SubscriptionContract(
    @Json(name = "contract_id") val contractId: String,
    @Json(name = "store_code") val storeCode: String,
    @Json(name = "variant_id") val variantId: String,
    @DateInSeconds @Json(name = "start_date") val startDate: Long,
    @DateInSeconds @Json(name = "end_date") val endDate: Long?,
    @DateInSeconds @Json(name = "due_date") val dueDate: Long?,
    @DateInSeconds @Json(name = "next_billing_date") val nextBillingDate: Long?,
    @Json(name = "recurring") val isRecurring: Boolean,
    @Json(name = "payment_method") val paymentMethod: PaymentMethod?,
    @Json(name = "active") val isActive: Boolean,
    val variant: Offer.Variant?,
    @Json(name = "replaced_by") val replacedBy: ReplacedBy?
) {
    /**
     * Both keys are required and may not be null.
     */
    @JsonClass(generateAdapter = true)
    data class ReplacedBy(
        @Json(name = "offer") val offerName: String,
        @Json(name = "contract_id") val contractId: String
    )

    /**
     * The sealed base has no adapter annotation of its own, so which subtype a payment_method
     * object becomes depends on the adapter the Moshi instance supplies for PaymentMethod.
     */
    sealed class PaymentMethod {
        /**
         * order_id may be absent because it defaults to null; purchase_token and psp are nullable,
         * so missing or null values become null.
         */
        @JsonClass(generateAdapter = true)
        data class GooglePlay(
            @Json(name = "order_id") val orderId: String? = null,
            @Json(name = "purchase_token") val purchaseToken: String?,
            val psp: Offer.Variant.Psp?
        ) : PaymentMethod()
        /**
         * These are plain classes rather than data classes, so two decoded instances never compare
         * equal.
         */
        @JsonClass(generateAdapter = true)
        class ApplePay : PaymentMethod()
        @JsonClass(generateAdapter = true)
        class CreditCard : PaymentMethod()
        @JsonClass(generateAdapter = true)
        class PayPal : PaymentMethod()
        /**
         * partner_code is required and may not be null.
         */
        @JsonClass(generateAdapter = true)
        data class Partner(
            @Json(name = "partner_code") val partnerCode: String
        ) : PaymentMethod()
        @JsonClass(generateAdapter = true)
        class MiroTra : PaymentMethod()
        @JsonClass(generateAdapter = true)
        class Unknown : PaymentMethod()
    }
}
