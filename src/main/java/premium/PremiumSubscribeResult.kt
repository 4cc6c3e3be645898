package premium

import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest

/**
 * Premium subscription result.
 */
sealed class PremiumSubscribeResult {

    /**
     * Initial premium subscription request.
     */
    abstract val request: PremiumSubscribeRequest

    /**
     * Premium subscription submission result.
     */
    sealed class Submission : PremiumSubscribeResult() {

        /**
         * Subscription done via billing store.
         * @param isRetrieve true if the purchase is a retrieve operation.
         */
        data class RaldaVia(
            override val request: PremiumSubscribeRequest.RaldaViaRequest,
            val purchase: RaldaViaPurchase,
            val isRetrieve: Boolean
        ) : Submission()

        /**
         * Subscription done using a coupon with receipt.
         */
        data class Coupon(
            override val request: PremiumSubscribeRequest.SubmittedCoupon,
            val receipt: String
        ) : Submission()

        /**
         * Subscription done using a free coupon.
         */
        data class MiroTra(
            override val request: PremiumSubscribeRequest.SubmittedCoupon,
            val miroTraCode: String
        ) : Submission()

        /**
         * Subscription done for a premium partner.
         */
        data class Partner(
            override val request: PremiumSubscribeRequest.Partner
        ) : Submission()
    }

    /**
     * Any error that occurred during the premium subscription process.
     * @param error the cause, if any.
     */
    data class Error(
        override val request: PremiumSubscribeRequest,
        val error: Throwable?
    ) : PremiumSubscribeResult()
}
