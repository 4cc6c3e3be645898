package fr.m6.m6replay.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonClass

/**
 * Represent a subscription contract, which is a link between the user and the subscription.
 * A user can have multiple contracts for a given subscription.
 *
 * @property startDate the date when the contract started.
 * @property endDate the date when the contract ended, if any.
 * @property dueDate the date when the contract will end, if any.
 * @property nextBillingDate the date when the next payment will be made for the contract, if any.
 * @property contractId the ID of the contract.
 * @property storeCode the store code of the contract.
 * @property variantId the variant ID of the contract.
 * @property isRecurring the flag to indicate if it's a recurring contract or not.
 * @property isActive the flag to indicate if the contract is active or not.
 * @property replacedBy the contract replacing this one, if any.
 */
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
    val replacedBy: ReplacedBy?
)
