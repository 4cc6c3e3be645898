/*
 * Models the outcome of a premium subscription attempt. Every response keeps the request that
 * produced it. A response is either a success that exposes a receipt string, or an error holding
 * an optional throwable.
 */
package fr.m6.m6replay.feature.freemium.presentation.model

import fr.m6.m6replay.inappbilling.InAppBillingPurchase

sealed class PremiumSubscribeResponse {

    abstract val request: PremiumSubscribeRequest

    sealed class Success : PremiumSubscribeResponse() {

        abstract val receipt: String

        data class Coupon internal constructor(
            override val request: PremiumSubscribeRequest.EnterCoupon,
            override val receipt: String
        ) : Success()

        /**
         * @property isRetrieve If true, subscription is an existing subscription retrieved
         * from Google Play (the user already bought it)
         */
        data class InAppBilling internal constructor(
            override val request: PremiumSubscribeRequest.InAppBilling,
            val purchase: InAppBillingPurchase,
            val isRetrieve: Boolean
        ) : Success() {

            /**
             * Read from the wrapped purchase on each access, so the receipt always matches the
             * purchase rather than being stored separately.
             */
            override val receipt: String
                get() = purchase.receipt
        }
    }

    data class Error internal constructor(
        override val request: PremiumSubscribeRequest,
        val error: Throwable?
    ) : PremiumSubscribeResponse()
}
