/*
 * Turns the remote user-subscription payload into domain Subscription objects, and passes receipt
 * validation, offer subscription and product fetches straight to the injected
 * SubscriptionDataSource. fetchSubscriptions maps each current subscription whose contract has a
 * variant into an offer with a subscription method, its contracts, a payment method and an
 * optional free trial. A second pass then adds downgrade data to Play Store subscriptions, using
 * the future subscriptions. The billing check runs once per response, and every item of that
 * response shares its result, while past subscriptions are reduced to their offer codes.
 */
package fr.m6.m6replay.feature.premium.data.subscription

import io.reactivex.Single
import app.auth3.ConnectedUserInfoBase
import android.content.Context
import config.Config
import contractmapping.toDomain
import app.playback.util.getBririToCode
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.domain.subscription.model.Product
import com.obnomex.feature.premium.data.subscription.model.SubscriptionContract
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import app.premium2.PastSubscription
import javax.inject.Inject
import app.policy.PlayServicesChecker
import app.core.extensions.findPspByCode
import app.core.extensions.toSubscribableOffer
import app.config.sources.ConfigAvailability
import app.premium.receipt.ReceiptCheckSuccess
import app.premium.subscription2.PremiumRemoteDataSource
import data.subscription.SubscriptionDataSource

/**
 * Subscription repository backed by the [SubscriptionDataSource].
 */
class SubscriptionRepositoryImpl @Inject constructor(
        private val context: Context,
        private val config: Config,
        private val onBoardingConfig: ConfigAvailability,
        private val googleApiAvailabilityManager: PlayServicesChecker,
        private val subscriptionServer: SubscriptionDataSource
) : PremiumRemoteDataSource {

    /**
     * Evaluated on each call rather than cached, so the status reflects Play services at the
     * moment a response is mapped; fetchSubscriptions calls it once per emitted response.
     */
    private val billingAvailabilityCheck: () -> Boolean = {
        val status = googleApiAvailabilityManager.getAvailabilityStatus(context)
        // store billing is considered unavailable for the availability statuses 1 and 9
        status !in listOf(1, 9)
    }

    override fun validateReceipt(premiumAuthenticatedUserInfo: ConnectedUserInfoBase, sku: String, receipt: String): Single<ReceiptCheckSuccess> {
        return subscriptionServer.requestSubscription(premiumAuthenticatedUserInfo,
                sku, receipt
        )
    }

    /**
     * Forwards all eight arguments in the same order to the data source and returns its Single as
     * is.
     */
    override fun subscribeToOffer(premiumAuthenticatedUserInfo: ConnectedUserInfoBase, offer: SubscribableOffer,
                                  variantId: String, pspCode: String, receipt: String, comeBackFromAccountTunnel: Boolean,
                                  tunnelPopupAccepted: Boolean, offerStartDateAccepted: Boolean): Single<ReceiptCheckSuccess> =
            subscriptionServer.subscribeToOffer(premiumAuthenticatedUserInfo, offer, variantId,
                    pspCode, receipt, comeBackFromAccountTunnel, tunnelPopupAccepted, offerStartDateAccepted)

    /**
     * The mapping runs inside map on the data source's Single, so an exception thrown while
     * mapping ends the Single with an error rather than skipping one item.
     */
    override fun fetchSubscriptions(uid: String): Single<Pair<List<Subscription>, List<PastSubscription>>> {
        return subscriptionServer.fetchUserSubscriptions(uid)
                .map { userSubscriptions ->
                    val isBillingAvailable = billingAvailabilityCheck()
                    // A current subscription with no current contract, or whose contract has no
                    // variant, is dropped by mapNotNull; every other one yields exactly one
                    // Subscription.
                    val currentSubscriptions = userSubscriptions.current.mapNotNull { userSubscription ->
                        val currentContract = userSubscription.currentContract
                        // The offer's subscription method depends on how the current contract was
                        // paid: Google Play needs billing available and a PSP matching the
                        // inAppCodeStore config code, MiroTra needs a PSP matching the code from
                        // getBririToCode, and any other payment method is not subscribable.
                        val offer = currentContract?.variant?.let {variant ->
                            // Subscription Method
                            val subscriptionMethod = when (currentContract.paymentMethod) {
                                is SubscriptionContract.PaymentMethod.GooglePlay -> {
                                    // When billing is unavailable, the result is
                                    // BILLING_SERVICES_UNAVAILABLE and the config is never read;
                                    // only with billing available can a missing PSP give
                                    // NO_SUPPORTED_PSP.
                                    if (isBillingAvailable) {
                                        val code: String? =
                                                config.getStringOrNull("inAppCodeStore")
                                        // A missing config value gives a null code, so no PSP is
                                        // searched and the branch falls to NO_SUPPORTED_PSP.
                                        val pspToUse: Offer.Variant.Psp? = code?.let {
                                            variant.findPspByCode(it)
                                        }
                                        if (pspToUse != null) {
                                            // A PSP with no type is passed as an empty string, the
                                            // fourth argument is null on this path, and the
                                            // recurring flag and product id come from the variant
                                            // and the PSP.
                                            SubscriptionMethod.RaldaVia(
                                                    pspToUse.code,
                                                    pspToUse.type ?: "",
                                                    variant.storeCode,
                                                    null,
                                                    isRecurring = variant.isRecurring,
                                                    productId = pspToUse.productId
                                            )
                                        } else {
                                            SubscriptionMethod.NotSubscribable(reason = SubscriptionMethod.NotSubscribable.Reason.NO_SUPPORTED_PSP)
                                        }
                                    } else {
                                        SubscriptionMethod.NotSubscribable(reason = SubscriptionMethod.NotSubscribable.Reason.BILLING_SERVICES_UNAVAILABLE)
                                    }
                                }
                                is SubscriptionContract.PaymentMethod.MiroTra -> {
                                    // Same lookup as the Google Play branch, but with a different
                                    // code source and no billing check.
                                    val code: String? =  config.getBririToCode()
                                    val pspToUse: Offer.Variant.Psp? = code?.let {
                                        variant.findPspByCode(it)
                                    }
                                    if (pspToUse != null) {
                                        SubscriptionMethod.Coupon(
                                                pspToUse.code,
                                                pspToUse.type ?: "",
                                                variant.storeCode,
                                        )
                                    } else {
                                        SubscriptionMethod.NotSubscribable(reason = SubscriptionMethod.NotSubscribable.Reason.NO_SUPPORTED_PSP)
                                    }
                                }
                                else -> SubscriptionMethod.NotSubscribable(reason = SubscriptionMethod.NotSubscribable.Reason.NO_SUPPORTED_PSP)
                            }
                            // The elvis return below fires whenever currentContract or its variant
                            // is null, so after it currentContract is smart-cast to non-null and
                            // the code below uses it without safe calls.
                            Triple(userSubscription.offer, variant, subscriptionMethod).toSubscribableOffer(null)
                        } ?: return@mapNotNull null
                        // End of date
                        val endDate = currentContract.dueDate
                        // Current & future contracts
                        val currentContractItem = currentContract.toDomain()
                        // The payment method below covers more cases than the offer's subscription
                        // method above: ApplePay maps to NoneMethod, Partner keeps its partner
                        // code, and MiroTra carries the contract's endDate rather than its
                        // dueDate.
                        val contracts = userSubscription.contracts.map(SubscriptionContract::toDomain)

                        // Payment Method
                        val paymentMethod = when (val domainPaymentMethod = currentContract.paymentMethod) {
                            is SubscriptionContract.PaymentMethod.GooglePlay ->
                                Subscription.SubscriptionMethod.PlayStore(
                                        orderId = domainPaymentMethod.orderId,
                                        purchaseToken = domainPaymentMethod.purchaseToken)
                            is SubscriptionContract.PaymentMethod.ApplePay ->
                                Subscription.SubscriptionMethod.NoneMethod
                            is SubscriptionContract.PaymentMethod.Partner ->
                                Subscription.SubscriptionMethod.Partner(domainPaymentMethod.partnerCode)
                            is SubscriptionContract.PaymentMethod.MiroTra ->
                                Subscription.SubscriptionMethod.MiroTra(endDate = currentContract.endDate)
                            else -> Subscription.SubscriptionMethod.UnknownMethod
                        }

                        // A null trial leaves freeTrial null; otherwise only its expiration date
                        // is kept.
                        val trial = userSubscription.trial?.let {
                            Subscription.FreeTrial(endDate = it.expirationDate)
                        }

                        Subscription(
                                offer = offer,
                                currentContract = currentContractItem,
                                contracts = contracts,
                                dueDate = endDate,
                                subscriptionMethod = paymentMethod,
                                freeTrial = trial
                        )
                    }.map { subscription ->
                        if (subscription.subscriptionMethod is Subscription.SubscriptionMethod.PlayStore) {
                            // Only PlayStore subscriptions are rewritten, through data-class copy,
                            // so downgrade data is added without touching the other fields; every
                            // other subscription passes through unchanged.
                            subscription.copy(subscriptionMethod =
                                    subscription.subscriptionMethod.copy(
                                            downgraded = if (onBoardingConfig.isLoaded) {
                                                // With the onboarding config loaded, the current
                                                // contract is ignored: the first future subscription
                                                // gives its offer title and the start date of its
                                                // last contract, so every PlayStore subscription in
                                                // the response gets the same downgrade. Example:
                                                // future = [A with contracts c1, c2] gives
                                                // Downgraded(A.title, c2.startDate); an empty future
                                                // list, or a first future subscription without
                                                // contracts, gives null.
                                                userSubscriptions.future.firstOrNull()
                                                        ?.let { fs ->
                                                            fs.contracts.lastOrNull()?.let { contract ->
                                                                Subscription.Downgraded(fs.offer.title, contract.startDate)
                                                            }
                                                        }
                                            } else {
                                                // Otherwise a downgrade needs replacedBy on the
                                                // current contract. The first future subscription holding a
                                                // contract with the same contractId supplies the
                                                // start date, and the name comes from replacedBy,
                                                // not from the future offer. If no contract matches,
                                                // downgraded is null.
                                                subscription.currentContract.replacedBy?.let { replacedBy ->
                                                    userSubscriptions.future.firstNotNullOfOrNull { futureSub ->
                                                        futureSub.contracts.find { it.contractId == replacedBy.contractId }
                                                            ?.let { futureSub to it }
                                                    }?.let {
                                                        // Example: replacedBy.contractId = 7 and future =
                                                        // [F1 without it, F2 holding contract 7] gives
                                                        // Downgraded(replacedBy.offerName, startDate of F2's
                                                        // contract 7).
                                                        Subscription.Downgraded(replacedBy.offerName, it.second.startDate)
                                                    }
                                                }
                                            }
                                    )
                            )
                        } else {
                            subscription
                        }
                    }
                    // Past subscriptions are neither filtered nor enriched; each becomes a
                    // PastSubscription holding only its offer code, in the same order.
                    Pair(currentSubscriptions, userSubscriptions.past.map {
                        PastSubscription(it.offer.code)
                    })
                }
    }

    override fun fetchProducts(uid: String): Single<List<Product>> =
            subscriptionServer.getProducts(uid)

}
