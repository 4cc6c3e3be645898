package fr.m6.m6replay.feature.premium.data.subscription

import android.content.BroadcastReceiver
import android.content.Context
import app.auth3.ConnectedUserInfoBase
import com.obnomex.utils.user.UserManager
import fr.m6.m6replay.billing.domain.repository.RaldaViaRepository
import fr.m6.m6replay.component.config.OnBoardingConfig
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import fr.m6.m6replay.feature.premium.data.freemium.model.Product
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import app.premium.subscription2.PremiumSubscriptionManager
import app.premium.subscription2.SubscriptionFilters
import fr.m6.m6replay.feature.premium.domain.subscription.SubscriptionRepository
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import app.premium2.PastSubscription
import app.premium.receipt.ReceiptCheckSuccess
import fr.m6.m6replay.user.UserState

/**
 * The repository, fetching subscriptions and combining them
 * with the latest store info.
 */
class SubscriptionWithStoreInfoRepositoryImpl @Inject constructor(
    private val context: Context,
    val onBoardingConfig: OnBoardingConfig,
    private val subscriptionRepository: SubscriptionRepository,
    private val raldaViaRepository: RaldaViaRepository,
    private val layoutInvalidationTimeReporter: LayoutInvalidationTimeReporter,
    private val subscriptionChangeNotifier: SubscriptionChangeNotifier,
    private val userManager: UserManager

) : PremiumSubscriptionManager {

    /**
     * Disposed and cleared before every new load, so an older fetch cannot overwrite the state of
     * a newer one.
     */
    private var subscriptionDisposable: Disposable? = null

    /**
     * Fair read/write lock guarding products, offers and subscriptionsByCode. Getters return
     * copies so callers never iterate a collection that updateState is rewriting.
     */
    private val lock = ReentrantReadWriteLock(true)
    private val products = mutableSetOf<Product>()
    private val offers = mutableSetOf<PastSubscription>()
    /**
     * Keyed by offer code. If two subscriptions share a code, the later one in the list wins.
     */
    private val subscriptionsByCode = mutableMapOf<String, Subscription>()

    /**
     * Starts with an empty Optional so new observers get a value at once. An empty Optional is
     * also what is emitted when there are no subscriptions.
     */
    private val subscriptionsSubject = BehaviorSubject.createDefault(Optional.empty<Collection<Subscription>>())
    override val subscriptions
        get() = filterSubscriptions(SubscriptionFilters.DEFAULT)

    /**
     * Premium depends only on held products, not on subscriptions.
     */
    override val isPremium
        get() = getProducts().isNotEmpty()

    /**
     * A connect loads the user's subscriptions and a disconnect clears all state. An update keeps
     * the current state.
     */
    init {
        userManager.observeState()
            .subscribe { state ->
                when {
                    state is UserState.Connected -> {
                        val id = when (state) {
                            is UserState.Connected -> state.user.id
                            is UserState.Updated -> state.user.id
                            is UserState.Disconnected -> null
                        }
                        refreshSubscriptions(id)
                    }
                    state is UserState.Disconnected -> refreshSubscriptions(null)
                    state is UserState.Updated -> {
                        // nothing to refresh
                    }
                }
            }
    }

    /**
     * Cancels any in-flight load first, so results for a previous user cannot land after a switch.
     * A null id clears the state synchronously.
     */
    private fun refreshSubscriptions(id: String?) {
        subscriptionDisposable?.dispose()
        subscriptionDisposable = null

        when {
            id != null -> {
                // Subscriptions with store info and products are fetched together and combined,
                // then applied on the main thread.
                val source = loadSubscriptions(id).zipWith(
                    subscriptionRepository.fetchProducts(id),
                    SubscriptionsZipper.instance
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        SubscriptionStoreSaver(this)
                    )
                subscriptionDisposable = source
            }
            else -> updateState(emptyList(), emptyList(), emptyList())
        }
    }

    override fun validateReceipt(
        premiumAuthenticatedUserInfo: ConnectedUserInfoBase,
        registrationToken: String?,
        receipt: String
    ): Single<ReceiptCheckSuccess> {
        // Succeeds only after the restoration reload has finished, so state is already updated
        // when this emits. A failed reload fails the call even though the receipt check succeeded.
        return subscriptionRepository.validateReceipt(
            premiumAuthenticatedUserInfo,
            registrationToken,
            receipt
        )
            .flatMap { receiptCheckSuccess ->
                observeRestoration().toSingleDefault(receiptCheckSuccess)
            }
    }

    override fun subscribeToOffer(
        premiumAuthenticatedUserInfo: ConnectedUserInfoBase,
        offer: SubscribableOffer,
        variantId: String,
        pspCode: String,
        receipt: String,
        pinCodeRequired: Boolean,
        parentalCodeRequired: Boolean,
        forceProrataUser: Boolean
    ): Single<ReceiptCheckSuccess> {
        // Same as validateReceipt: completes only once the reloaded state has been applied.
        return subscriptionRepository.subscribeToOffer(
            premiumAuthenticatedUserInfo,
            offer,
            variantId,
            pspCode,
            receipt,
            pinCodeRequired,
            parentalCodeRequired,
            forceProrataUser
        )
            .flatMap { receiptCheckSuccess ->
                observeRestoration().toSingleDefault(receiptCheckSuccess)
            }
    }

    override fun getProducts(): Collection<Product> {
        lock.read {
            return products.toSet()
        }
    }

    override fun isSubscribed(): Boolean {
        lock.read {
            return subscriptionsByCode.isNotEmpty()
        }
    }

    /**
     * Cancels any background refresh immediately, but the new load is cold and runs only when the
     * Completable is subscribed. With no current user, state is cleared and it completes at once.
     */
    override fun observeRestoration(): Completable {
        subscriptionDisposable?.dispose()
        subscriptionDisposable = null

        val id = userManager.currentUser()?.id

        return when {
            id != null -> {
                // Errors from either fetch propagate to the caller. State is written on the main
                // thread only on success.
                return loadSubscriptions(id)
                    .zipWith(
                        subscriptionRepository.fetchProducts(id),
                        SubscriptionsTripleZipper
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { (subscriptions, offers, products) ->
                        updateState(subscriptions, offers, products)
                    }
                    .flatMapCompletable { EmptyCompletableProvider(it) }
            }
            else -> {
                updateState(emptyList(), emptyList(), emptyList())
                return Completable.complete()
            }
        }
    }

    override fun findSubscription(offerCode: String): Subscription? {
        lock.read {
            return subscriptionsByCode[offerCode]
        }
    }

    override fun getOffers(): Collection<PastSubscription> {
        lock.read {
            return offers.toSet()
        }
    }

    /**
     * False when no refresh was started or when it has been cancelled, including by
     * observeRestoration.
     */
    override fun isRestoring(): Boolean = subscriptionDisposable?.isDisposed == false

    override fun filterSubscriptions(predicate: (Subscription) -> Boolean): List<Subscription> {
        val subscriptions = lock.read { subscriptionsByCode.values }
        return subscriptions.filter(predicate)
    }

    /**
     * If the store purchase query fails, subscriptions are still returned, only without store edit
     * or upgrade info. A failure in fetchSubscriptions still fails the load.
     */
    private fun loadSubscriptions(id: String): Single<Pair<List<Subscription>, List<PastSubscription>>> {
        return subscriptionRepository.fetchSubscriptions(id)
            .flatMap { (subscriptions, offers) ->
                raldaViaRepository.queryProducts()
                    .map(PurchaseStateMapper(subscriptions, this, offers))
                    .onErrorResumeNext(SubscriptionsFallbackMapper(subscriptions, offers))
            }
    }

    /**
     * Replaces all state at once under the write lock. A null newProducts leaves products empty.
     */
    internal fun updateState(subscriptions: List<Subscription>, offers: List<PastSubscription>, newProducts: List<Product>?) {
        val oldProducts = ArrayList<Product>()
        val currentProducts = ArrayList<Product>()
        val newSubscriptions: ArrayList<Subscription>?
        lock.writeLock().withLock {
            oldProducts.addAll(products)

            this.products.clear()
            this.offers.clear()
            this.subscriptionsByCode.clear()

            subscriptions.forEach { subscription -> subscriptionsByCode[subscription.offer.code] = subscription }
            // Null when there are no subscriptions, so observers receive an empty Optional rather
            // than an empty list.
            newSubscriptions = if (subscriptionsByCode.isNotEmpty()) ArrayList(subscriptionsByCode.values) else null

            this.offers.addAll(offers)

            if (newProducts != null) {
                this.products.addAll(newProducts)
                currentProducts.addAll(this.products)
            }
        }

        // Only report a layout invalidation when the set of product codes changed
        val oldProductCodes = oldProducts.map { it.code }.toSet()
        val newProductCodes = currentProducts.map { it.code }.toSet()
        // Compares codes only. For example, old {A, B} and new {B, A} report nothing, while new
        // {A} reports once.
        if (oldProductCodes != newProductCodes) {
            layoutInvalidationTimeReporter.run()
        }

        subscriptionChangeNotifier.unregisterAll(context)
        // Emitted after the lock is released, once the new state is complete.
        subscriptionsSubject.onNext(Optional.ofNullable(newSubscriptions))
    }

    // region BroadcastSignal

    override fun registerReceiver(context: Context, receiver: BroadcastReceiver) {
        subscriptionChangeNotifier.register(context, receiver)
    }

    override fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) {
        subscriptionChangeNotifier.unregister(context, receiver)
    }

    //endregion BroadcastSignal

    override fun observeCurrentSubscriptions(): Observable<Optional<Collection<Subscription>>> = subscriptionsSubject

    /**
     * Flattens the (subscriptions, offers) pair and the product list into one Triple, which
     * observeRestoration destructures.
     */
    private object SubscriptionsTripleZipper : BiFunction<Pair<List<Subscription>, List<PastSubscription>>, List<Product>, Triple<List<Subscription>, List<PastSubscription>, List<Product>>> {
        override fun apply(
            t1: Pair<List<Subscription>, List<PastSubscription>>,
            t2: List<Product>
        ): Triple<List<Subscription>, List<PastSubscription>, List<Product>> {
            return Triple(t1.first, t1.second, t2)
        }

    }

    /**
     * Any successful load maps to an immediately completing Completable. The values are used only
     * by doOnSuccess.
     */
    private object EmptyCompletableProvider : (Triple<List<Subscription>, List<PastSubscription>, List<Product>>) -> CompletableSource {
        override fun invoke(result: Triple<List<Subscription>, List<PastSubscription>, List<Product>>): Completable {
            return Completable.complete()
        }
    }
}
