/*
 * Models a user's subscription: the offer, the current contract, the full contract list, optional
 * due date and free trial, and how the subscription was obtained. That method is a sealed
 * SubscriptionMethod, so a when over it can cover every case. Only the store variant carries
 * optional edit, upgrade and downgrade details. The annotations request a Moshi adapter for each
 * marked type.
 */
package fr.m6.m6replay.feature.premium.domain.subscription.model

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subscription(
    val offer: SubscribableOffer,
    val currentContract: SubscriptionContract,
    val contracts: List<SubscriptionContract>,
    val dueDate: Long?,
    val subscriptionMethod: SubscriptionMethod,
    val freeTrial: FreeTrial?
) {
    @JsonClass(generateAdapter = true)
    class Upgradable(
        val productId: String,
        val active: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class FreeTrial(
        val endDate: Long
    )

    @JsonClass(generateAdapter = true)
    data class Downgraded(
        val downgradeOfferTitle: String,
        val startDate: Long
    )

    /**
     * Editable is sealed and carries no annotation itself; only its two subclasses do. Both pass
     * contractId and cancelable up to this base, and Restorable adds an optional restoreDate.
     */
    sealed class Editable(
        val contractId: String?,
        val cancelable: Boolean
    ) {
        @JsonClass(generateAdapter = true)
        class Cancelable(contractId: String?, cancelable: Boolean) : Editable(contractId, cancelable)

        @JsonClass(generateAdapter = true)
        class Restorable(
            contractId: String?,
            cancelable: Boolean,
            val restoreDate: Long?
        ) : Editable(contractId, cancelable)
    }

    sealed class SubscriptionMethod {
        /**
         * editable, upgradable and downgraded default to null, so a PlayStore value can be built
         * without them.
         */
        @JsonClass(generateAdapter = true)
        data class PlayStore(
            val orderId: String?,
            val purchaseToken: String?,
            val editable: Editable? = null,
            val upgradable: Upgradable? = null,
            val downgraded: Downgraded? = null
        ) : SubscriptionMethod()

        @JsonClass(generateAdapter = true)
        data class Partner(
            val partnerCode: String
        ) : SubscriptionMethod()

        @JsonClass(generateAdapter = true)
        data class MiroTra(
            val endDate: Long?
        ) : SubscriptionMethod()

        /**
         * NoneMethod and UnknownMethod are singletons with no data, so each is compared by
         * identity.
         */
        object NoneMethod : SubscriptionMethod()
        object UnknownMethod : SubscriptionMethod()
    }
}
