/*
 * Keeps an in-memory view of the signed-in user's subscriptions, past subscriptions and products,
 * rebuilt from the backend and enriched with store purchase data. User state changes and explicit
 * restorations both run loadSubscriptions zipped with fetchProducts, then hand the result to
 * updateState. updateState swaps the three collections under a read-write lock and then notifies
 * listeners. Getters read copies under the read lock, so callers never see a half-applied update.
 * Receipt validation and offer subscription go to the backend first and only report success after
 * the state has been reloaded.
 */
package fr.m6.m6replay.feature.premium.data.subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import app.auth3.ConnectedUserInfoBase
import app.config.sources.ConfigAvailability
import com.obnomex.feature.premium.domain.subscription.model.Product
import fr.m6.m6replay.user.UserManager2
import raldavia.RaldaViaGateway
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import app.premium.subscription2.PremiumSubscriptionManager
import app.premium.subscription2.SubscriptionFilters
import app.premium.subscription2.PremiumRemoteDataSource
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import app.premium2.PastSubscription
import app.premium.receipt.ReceiptCheckSuccess
import usermodel.UserState

/**
 * The repository, fetching subscriptions and combining them
 * with the latest store info.
 */
class SubscriptionWithStoreInfoRepositoryImpl @Inject constructor(
    private val context: Context,
    val onBoardingConfig: ConfigAvailability,
    private val subscriptionRepository: PremiumRemoteDataSource,
    private val raldaViaRepository: RaldaViaGateway,
    private val layoutInvalidationTimeReporter: LayoutInvalidationTimeReporter,
    private val subscriptionChangeNotifier: SubscriptionChangeNotifier,
    private val userManager: UserManager2

) : PremiumSubscriptionManager {

    /**
     * Holds the in-flight load started by refreshSubscriptions; it is cleared before each new load
     * so at most one such load is tracked.
     */
    private var subscriptionDisposable: Disposable? = null

    /**
     * Fair lock guarding productSet, offerSet and subscriptionsByCode; writes to them happen only
     * inside updateState.
     */
    private val lock = ReentrantReadWriteLock(true)
    private val productSet = mutableSetOf<Product>()
    private val offerSet = mutableSetOf<PastSubscription>()
    /**
     * Keyed by each subscription's offer code; findSubscription looks up by this same key.
     */
    private val subscriptionsByCode = mutableMapOf<String, Subscription>()

    /**
     * Starts with an empty Optional so a new observer gets a value at once; each updateState emits
     * the latest subscriptions, or an empty Optional when there are none.
     */
    private val subscriptionsSubject = BehaviorSubject.createDefault(Optional.empty<Collection<Subscription>>())
    override val subscriptions
        get() = filterSubscriptions(SubscriptionFilters.anySubscriptionFilter)

    override val isPremium
        get() = products.isNotEmpty()

    /**
     * A connect loads the user's subscriptions and a disconnect clears all state. A pending
     * registration keeps the current state.
     */
    init {
        // Each emission goes through refreshSubscriptions, so a new state cancels any load still
        // running for the previous one.
        userManager.observeUserState()
            .subscribe { state ->
                when (state) {
                    is UserState.Connected -> refreshSubscriptions(state.user.id)
                    is UserState.Disconnected -> refreshSubscriptions(null)
                    is UserState.Pending -> {
                        // nothing to refresh
                    }
                }
            }
    }

    private fun refreshSubscriptions(id: String?) {
        subscriptionDisposable?.dispose()
        subscriptionDisposable = null

        when {
            id != null -> {
                // The zip waits for both the subscriptions and the products; if either fails, the
                // error is logged, result is null and the current state is kept as it was.
                val source = loadSubscriptions(id).zipWith(
                    subscriptionRepository.fetchProducts(id),
                    SubscriptionsTripleZipper
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe { result, error ->
                        if (error != null) Log.w("SubscriptionRepository", "Failed to refresh subscriptions", error)
                        if (result != null) updateState(result.first, result.second, result.third)
                    }
                subscriptionDisposable = source
            }
            else -> updateState(emptyList(), emptyList(), emptyList())
        }
    }

    override fun validateReceipt(
        userInfo: ConnectedUserInfoBase,
        storeCode: String,
        receipt: String
    ): Single<ReceiptCheckSuccess> {
        // Once the backend accepts the receipt, subscriptions are reloaded through
        // observeRestoration and the same success value is emitted only after that; a reload
        // failure fails the whole Single.
        return subscriptionRepository.validateReceipt(
            userInfo,
            storeCode,
            receipt
        )
            .flatMap { receiptCheckSuccess ->
                observeRestoration().toSingleDefault(receiptCheckSuccess)
            }
    }

    override fun subscribeToOffer(
        userInfo: ConnectedUserInfoBase,
        offer: SubscribableOffer,
        variantId: String,
        pspCode: String,
        receipt: String,
        isUpgrade: Boolean,
        isRetrieve: Boolean,
        isDeferred: Boolean
    ): Single<ReceiptCheckSuccess> {
        // Same reload-then-emit sequence as validateReceipt.
        return subscriptionRepository.subscribeToOffer(
            userInfo,
            offer,
            variantId,
            pspCode,
            receipt,
            isUpgrade,
            isRetrieve,
            isDeferred
        )
            .flatMap { receiptCheckSuccess ->
                observeRestoration().toSingleDefault(receiptCheckSuccess)
            }
    }

    override val products: Collection<Product>
        get() = lock.read { productSet.toSet() }

    override val isSubscribed: Boolean
        get() = lock.read { subscriptionsByCode.isNotEmpty() }

    override fun observeRestoration(): Completable {
        // Cancels any background refresh so it cannot apply its result after this reload.
        subscriptionDisposable?.dispose()
        subscriptionDisposable = null

        val id = userManager.getAccount()?.id

        return when {
            id != null -> {
                // Unlike refreshSubscriptions, errors are not swallowed: they reach the caller,
                // and the state is applied on the main thread before the Completable completes.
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
                // With no account the state is cleared synchronously, so observers are notified
                // before the returned Completable completes.
                updateState(emptyList(), emptyList(), emptyList())
                return Completable.complete()
            }
        }
    }

    override fun findSubscription(productCode: String): Subscription? {
        lock.read {
            return subscriptionsByCode[productCode]
        }
    }

    override val offers: Collection<PastSubscription>
        get() = lock.read { offerSet.toSet() }

    /**
     * Tracks only the disposable set by refreshSubscriptions; observeRestoration clears it, so
     * this reads false while a restoration started there is running.
     */
    override val isRestoring: Boolean
        get() = subscriptionDisposable?.isDisposed == false

    override fun filterSubscriptions(filter: (Subscription) -> Boolean): List<Subscription> {
        // Copies under the read lock and filters outside it, so the filter lambda never runs while
        // the lock is held.
        val subscriptions = lock.read { subscriptionsByCode.values.toList() }
        return subscriptions.filter(filter)
    }

    private fun loadSubscriptions(id: String): Single<Pair<List<Subscription>, List<PastSubscription>>> {
        // A failure of fetchSubscriptions propagates to the caller, while a failure of the store
        // query or of PurchaseStateMapper is replaced by the backend lists without store info.
        return subscriptionRepository.fetchSubscriptions(id)
            .flatMap { (subscriptions, offers) ->
                raldaViaRepository.queryPurchases()
                    .map(PurchaseStateMapper(subscriptions, this, offers))
                    .onErrorResumeNext(SubscriptionsFallbackMapper(subscriptions, offers))
            }
    }

    internal fun updateState(subscriptions: List<Subscription>, offers: List<PastSubscription>, newProducts: List<Product>?) {
        // Old products are copied before clearing so the product code comparison below can run
        // after the lock is released.
        val oldProducts = ArrayList<Product>()
        val currentProducts = ArrayList<Product>()
        val newSubscriptions: ArrayList<Subscription>?
        lock.writeLock().withLock {
            oldProducts.addAll(productSet)

            this.productSet.clear()
            this.offerSet.clear()
            this.subscriptionsByCode.clear()

            // Later entries win on duplicate codes: two subscriptions with code P1 leave only the
            // second.
            subscriptions.forEach { subscription -> subscriptionsByCode[subscription.offer.code] = subscription }
            // Null when the map is empty, which the subject turns into an empty Optional.
            newSubscriptions = if (subscriptionsByCode.isNotEmpty()) ArrayList(subscriptionsByCode.values) else null

            this.offerSet.addAll(offers)

            // A null product list leaves productSet empty, so isPremium becomes false.
            if (newProducts != null) {
                this.productSet.addAll(newProducts)
                currentProducts.addAll(this.productSet)
            }
        }

        // Only report a layout invalidation when the set of product codes changed
        val oldProductCodes = oldProducts.map { it.code }.toSet()
        val newProductCodes = currentProducts.map { it.code }.toSet()
        // Compared as sets of codes, so order does not matter: old {A, B} and new {B, A} report
        // nothing, while new {A} reports an invalidation.
        if (oldProductCodes != newProductCodes) {
            layoutInvalidationTimeReporter.reportLayoutInvalidated()
        }

        // Sent on every update, even when nothing changed, and only after the lock is released.
        subscriptionChangeNotifier.notifySubscriptionsChanged(context)
        subscriptionsSubject.onNext(Optional.ofNullable(newSubscriptions))
    }

    // region BroadcastSignal

    override fun registerReceiver(context: Context, broadcastReceiver: BroadcastReceiver) {
        subscriptionChangeNotifier.registerReceiver(context, broadcastReceiver)
    }

    override fun unregisterReceiver(context: Context, broadcastReceiver: BroadcastReceiver) {
        subscriptionChangeNotifier.unregisterReceiver(context, broadcastReceiver)
    }

    //endregion BroadcastSignal

    override fun observeSubscriptions(): Observable<Optional<Collection<Subscription>>> = subscriptionsSubject

    /**
     * Flattens the subscriptions/offers pair and the product list into one Triple so callers can
     * destructure all three.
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
     * Discards the triple; it only turns the Single into a Completable that finishes once
     * doOnSuccess has applied the state.
     */
    private object EmptyCompletableProvider : (Triple<List<Subscription>, List<PastSubscription>, List<Product>>) -> CompletableSource {
        override fun invoke(result: Triple<List<Subscription>, List<PastSubscription>, List<Product>>): Completable {
            return Completable.complete()
        }
    }
}
