package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.NoParamUseCase
import fr.m6.m6replay.component.inapp.domain.usecase.QueryInAppInventoryUseCase
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import fr.m6.m6replay.feature.premium.PremiumProvider
import fr.m6.m6replay.feature.premium.data.freemium.model.Subscription
import fr.m6.m6replay.feature.premium.data.subscription.model.SubscriptionContract
import io.reactivex.Single

/**
 * Returns the current Premium and Future Premium offers purchased by the user
 */
class GetSubscribedOffersUseCase(
    private val premiumProvider: PremiumProvider,
    private val queryInAppInventoryUseCase: QueryInAppInventoryUseCase,
    private val strategy: PremiumAuthenticationStrategy
) : NoParamUseCase<Single<GetSubscribedOffersUseCase.UserSubscriptions>> {

    override fun execute(): Single<UserSubscriptions> {
        // The cast runs when execute() is called, before any Single exists, so a strategy without
        // an authenticated user throws right away.
        return premiumProvider.refreshUserSubscriptions(strategy.authenticationInfo as AuthenticatedUserInfo)
            // we just want to know that the refresh is done
            // so we can grab the current ones
            .toSingle {
                // Read only after the refresh completes, so both lists reflect the refreshed
                // state.
                val current = premiumProvider.currentUserSubscriptions
                val future = premiumProvider.futureUserSubscriptions
                Pair(current, future)
            }
            .flatMap { currentAndFutureSubscriptions ->
                val (currentSubscriptions, futureSubscriptions) = currentAndFutureSubscriptions

                // first we extract the contracts of the subscriptions
                // not all of them, actually, only the ones we can attach to subscriptions
                val contracts = currentSubscriptions
                    .mapNotNull { it.currentContract }

                // subscriptions are either recurring or not recurring
                // in Google Play side, SKU type is important !
                // so we will have two lists of SKUs
                val recurringSkus = mutableListOf<String>()
                val nonRecurringSkus = mutableListOf<String>()
                for (contract in contracts) {
                    // Contracts not paid through Google Play give no SKU and are left out of the
                    // store query.
                    val sku = getOptGooglePlayProductId(contract)
                    if (sku != null) {
                        // A missing variant counts as non-recurring, because the store queries the
                        // two SKU types separately.
                        if (contract.variant?.isRecurring == true) {
                            recurringSkus.add(sku)
                        } else {
                            nonRecurringSkus.add(sku)
                        }
                    }
                }

                // Skip the store when there is nothing to query; every offer then gets a null
                // purchase.
                if (nonRecurringSkus.isEmpty() && recurringSkus.isEmpty()) {
                    // we have no SKUs to fetch
                    // so we just return what we have
                    Single.just(
                        makePurchasableOffers(
                            currentSubscriptions,
                            futureSubscriptions,
                            null
                        )
                    )
                } else {
                    queryInAppInventoryUseCase.execute(QueryInAppInventoryUseCase.Params(
                        nonRecurringSkus,
                        recurringSkus
                    ))
                        .map { inventory ->
                            makePurchasableOffers(
                                currentSubscriptions,
                                futureSubscriptions,
                                inventory
                            )
                        }
                        .onErrorResumeNext {
                            // A failed store query still yields the subscriptions, just with no
                            // purchase attached, instead of failing the whole result.
                            Single.just(
                                makePurchasableOffers(
                                    currentSubscriptions,
                                    futureSubscriptions,
                                    null
                                )
                            )
                        }
                }
            }
    }

    /**
     * Each current subscription is paired with the first purchase whose SKU matches its contract's
     * product ID. The purchase is null when there is no inventory, no contract, or no match.
     */
    fun makePurchasableOffers(
        currentSubscriptions: List<Subscription>,
        futureSubscriptions: List<Subscription>,
        inventory: QueryInAppInventoryUseCase.Result?
    ): UserSubscriptions =
        UserSubscriptions(
            // for each subscription the user has
            currentSubscriptions
                .map { subscription ->
                    SubscribedOffer(
                        subscription,
                        // if we requested the store to query some SKUs
                        inventory?.purchases?.run {
                            // grab the Google Play product ID that
                            // backend associated with contract
                            val googlePlayProductId = subscription
                                .run { currentContract?.let { getOptGooglePlayProductId(it) } }

                            // try to fetch the purchase object associated with that product ID
                            // in user's Google Play context
                            this.firstOrNull { inAppBillingPurchase -> inAppBillingPurchase.sku == googlePlayProductId }
                        }
                    )
                },
            futureSubscriptions
        )

    /**
     * Non-null only for a Google Play payment method whose psp carries a product ID.
     */
    fun getOptGooglePlayProductId(contract: SubscriptionContract): String? {
        val googlePlay = contract.paymentMethod as? SubscriptionContract.PaymentMethod.GooglePlay
        val psp = googlePlay?.psp
        return psp?.productId
    }

    /**
     * Future subscriptions are passed through as they are, with no purchase lookup.
     */
    data class UserSubscriptions(
        val subscribedOffers: List<SubscribedOffer>,
        val futureSubscriptions: List<Subscription>
    )
}
