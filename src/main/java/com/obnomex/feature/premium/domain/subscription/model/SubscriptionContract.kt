/*
 * Holds one subscription contract: required ids, start date and flags, plus optional end, due and
 * billing dates, replacement and discount.
 */
package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionContract(
    val contractId: String,
    val storeCode: String,
    val variantId: String,
    val startDate: Long,
    val endDate: Long?,
    val dueDate: Long?,
    val nextBillingDate: Long?,
    val isRecurring: Boolean,
    val isActive: Boolean,
    val replacedBy: ReplacedBy?,
    val discount: Discount?,
)
