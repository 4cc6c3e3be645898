package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonClass

import com.obnomex.feature.premium.domain.offer.model.SubscribableOffer

import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription.Editable
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod

/**
 * Nullable dueDate and freeTrial may be missing from the JSON. The other properties are non-null,
 * so the generated adapter needs all of them to build an instance.
 */
@JsonClass(generateAdapter = true)
data class Subscription(
    val offer: SubscribableOffer,
    val currentContract: SubscriptionContract,
    val contracts: List<SubscriptionContract>,
    val dueDate: Long?,
    val subscriptionMethod: SubscriptionMethod,
    val freeTrial: FreeTrial?,
) {

    /**
     * A free trial always has an end date. Only the trial as a whole can be missing, through the
     * nullable freeTrial.
     */
    @JsonClass(generateAdapter = true)
    data class FreeTrial(val endDate: Long)

    /**
     * The auto-renewing subscription can be updated.
     *
     * @property productId The productId to update.
     */
    @JsonClass(generateAdapter = true)
    class Upgradable(val productId: String, val guaranteed: Boolean)

    /**
     * The auto-renewing subscription can be downgraded.
     *
     * @property startDate Date when the downgrade becomes effective
     */
    @JsonClass(generateAdapter = true)
    data class Downgraded(val downgradeOfferTitle: String, val startDate: Long)
}

/**
 * orderId and purchaseToken may be null. editable, upgradable and downgraded default to null, so
 * they can be left out of the JSON.
 */
@JsonClass(generateAdapter = true)
data class `Subscription$SubscriptionMethod$PlayStore`(
    val orderId: String?,
    val purchaseToken: String?,

    val editable: Editable? = null,

    val upgradable: Subscription.Upgradable? = null,

    val downgraded: Subscription.Downgraded? = null,

    ) : SubscriptionMethod()

/**
 * Partner subscription.
 */
@JsonClass(generateAdapter = true)
data class `Subscription$SubscriptionMethod$Partner`(val partnerCode: String) : SubscriptionMethod()

/**
 * Free coupon subscription.
 */
@JsonClass(generateAdapter = true)
data class `Subscription$SubscriptionMethod$MiroTra`(val endDate: Long?) : SubscriptionMethod()

@JsonClass(generateAdapter = true)
class `Subscription$Editable$Cancelable`(productId: String, guaranteed: Boolean) :
    Editable(productId, guaranteed)

/**
 * endDateCancel is nullable, so a restorable subscription can have no cancellation end date.
 */
@JsonClass(generateAdapter = true)
class `Subscription$Editable$Restorable`(productId: String, guaranteed: Boolean, val endDateCancel: Long?) :
    Editable(productId, guaranteed)
