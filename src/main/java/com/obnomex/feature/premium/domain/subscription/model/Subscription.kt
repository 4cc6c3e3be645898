package com.obnomex.feature.premium.domain.subscription.model

import com.squareup.moshi.JsonClass

import com.obnomex.feature.premium.domain.offer.model.SubscribableOffer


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

    sealed class SubscriptionMethod {

        /**
         * orderId and purchaseToken may be null. editable, upgradable and downgraded default to null, so
         * they can be left out of the JSON.
         */
        @JsonClass(generateAdapter = true)
        data class PlayStore(
            val orderId: String?,
            val purchaseToken: String?,

            val editable: Editable? = null,

            val upgradable: Upgradable? = null,

            val downgraded: Downgraded? = null,

            ) : SubscriptionMethod()

        /**
         * Partner subscription.
         */
        @JsonClass(generateAdapter = true)
        data class Partner(val partnerCode: String) : SubscriptionMethod()

        /**
         * Free coupon subscription.
         */
        @JsonClass(generateAdapter = true)
        data class MiroTra(val endDate: Long?) : SubscriptionMethod()
    }

    /**
     * Both subclasses pass productId and guaranteed through this constructor. Only Restorable
     * adds endDateCancel.
     */
    sealed class Editable(val productId: String?, val guaranteed: Boolean) {

        @JsonClass(generateAdapter = true)
        class Cancelable(productId: String?, guaranteed: Boolean) :
            Editable(productId, guaranteed)

        /**
         * endDateCancel is nullable, so a restorable subscription can have no cancellation end date.
         */
        @JsonClass(generateAdapter = true)
        class Restorable(productId: String?, guaranteed: Boolean, val endDateCancel: Long?) :
            Editable(productId, guaranteed)
    }
}
