/*
 * Keeps an in-memory view of the signed-in user's subscriptions, purchased products and rights,
 * and publishes the subscription list through storeInfoSubject. A load fetches store info and
 * subscriptions for the account id in parallel from the premium subscription server. It combines
 * them with Single.zip and passes the result to SubscriptionSyncAction callbacks on the main
 * thread. With no account, the state is cleared at once. updateSubscriptionState replaces all
 * collections under the write lock, then invalidates the layout when the right codes change and
 * emits the new list.
 */
package com.obnomex.feature.premium.data.subscription

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import com.obnomex.component.layout.domain.refresh.LayoutInvalidationTime
import com.obnomex.feature.premium.data.subscription.api.PremiumSubscriptionServer
import com.obnomex.feature.premium.domain.subscription.model.Product
import com.obnomex.feature.premium.domain.subscription.model.Subscription
import config.Config
import java.util.Optional
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import fr.m6.m6replay.feature.authentication.PremiumAuthenticatedUserInfo
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import raldavia.RaldaViaGateway as RaldaViaRepository
import subscriptionrefresh.SubscriptionRefreshFunction
import subscriptionrepository.SubscriptionMappers
import subscriptionrepository.SubscriptionRepository
import subscriptionrepository.SubscriptionSyncAction
import subscriptionserver.PremiumSubscriptionMapper
import app.premium.subscription2.PremiumSubscriptionManager as SubscriptionWithStoreInfoRepository
import fr.m6.m6replay.user.UserManager2 as UserManager

class SubscriptionWithStoreInfoRepositoryImpl @Inject constructor(
    val config: Config,
    val subscriptionRepository: SubscriptionRepository,
    val raldaViaRepository: RaldaViaRepository,
    val layoutInvalidationTimeReporter: LayoutInvalidationTimeReporter,
    val userManager: UserManager
) : SubscriptionWithStoreInfoRepository {

    /**
     * A fair read-write lock. The shown code takes only the write lock, which guards products,
     * purchaseProducts and subscriptionsByProductId while they are rewritten.
     */
    val lock = ReentrantReadWriteLock(true)

    val products = mutableSetOf<Product>()
    val purchaseProducts = mutableSetOf<Product>()
    val subscriptionsByProductId = mutableMapOf<String, Subscription>()
    /**
     * Starts as Optional.empty(), so a new subscriber sees no subscriptions until the first
     * update; after that it replays the latest list.
     */
    val storeInfoSubject = BehaviorSubject.createDefault<Optional<List<Subscription>>>(Optional.empty())

    /**
     * Holds the observer of the load started by onUserChanged, so the next load can dispose it
     * first.
     */
    var refreshDisposable: ConsumerSingleObserver<*>? = null

    init {
        userManager.observeUserState().subscribe(SubscriptionSyncAction(this, 0), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    }

    fun observeCurrentSubscriptions(): io.reactivex.rxjava3.core.Completable {
        refreshDisposable?.let { io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(it) }
        refreshDisposable = null

        val userId = userManager.getAccount()?.id
        if (userId != null) {
            // Both requests must succeed for zip to emit. The returned Completable does nothing
            // until it is subscribed, and it is not stored in refreshDisposable, so a later load
            // does not cancel it.
            val storeInfo = Single.zip(
                fetchStoreInfo(userId),
                fetchSubscriptions(userId),
                SubscriptionMappers.reloadZipper
            ).observeOn(AndroidSchedulers.mainThread())
            val withSubscriptions = SingleDoOnSuccess(storeInfo, SubscriptionSyncAction(this, 4))
            return SingleFlatMapCompletable(withSubscriptions, SubscriptionMappers.reloadCompletion)
        } else {
            // Without an account, the state is cleared synchronously and an already-completed
            // Completable is returned.
            updateSubscriptionState(emptyList(), emptyList(), emptyList())
        }
        return CompletableEmpty.INSTANCE
    }

    fun updateSubscriptionState(subscriptions: List<Subscription>, purchases: List<Product>, rights: List<Product>?) {
        var oldRights: List<Product> = emptyList()
        var newRights: List<Product> = emptyList()
        var newSubscriptions: List<Subscription>? = null
        // Old rights are copied before clearing so that the change check after unlocking can
        // compare them.
        lock.writeLock().lock()
        try {
            oldRights = ArrayList(products)
            products.clear()
            purchaseProducts.clear()
            subscriptionsByProductId.clear()
            // Subscriptions are keyed by offer code; when two share a code, the later one in the
            // list wins.
            subscriptions.forEach { subscriptionsByProductId[it.offer.code] = it }
            // An empty map leaves newSubscriptions null, so subscribers receive Optional.empty()
            // rather than an empty list.
            if (subscriptionsByProductId.isNotEmpty()) {
                newSubscriptions = ArrayList(subscriptionsByProductId.values)
            }
            purchaseProducts.addAll(purchases)
            // Null rights leave products empty, which counts as every old right being removed.
            if (rights != null) {
                products.addAll(rights)
                newRights = ArrayList(products)
            }
        } finally {
            lock.writeLock().unlock()
        }
        // Compares code sets, so order and duplicates are ignored. For example, old {A, B} against
        // new {B, A} does not invalidate, but old {A, B} against null rights (the empty set) does.
        val hasSubscriptionChanged = oldRights.map { it.code }.toSet() != newRights.map { it.code }.toSet()
        // The cast throws ClassCastException unless the injected reporter is a
        // LayoutInvalidationTime. Invalidation and the emission below run only after the lock is
        // released.
        if (hasSubscriptionChanged) {
            (layoutInvalidationTimeReporter as LayoutInvalidationTime).invalidate()
        }
        storeInfoSubject.onNext(Optional.ofNullable(newSubscriptions))
    }

    fun validatePurchase(premiumAuthenticatedUserInfo: PremiumAuthenticatedUserInfo, productId: String?, receipt: String): Single<Unit> {
        // Because of these casts, the injected repository must be a SubscriptionRepositoryImpl
        // whose server is a PremiumSubscriptionServer, or a ClassCastException is thrown; the two
        // fetch methods need the same.
        val repository = subscriptionRepository as SubscriptionRepositoryImpl
        val server = repository.subscriptionServer as PremiumSubscriptionServer
        // Sends the receipt with the server's customer and platform and the user's uid; productId
        // may be null.
        val validation = server.api.value
            .validateReceipt(server.customer, server.platform, premiumAuthenticatedUserInfo.uid, productId, receipt)
            .map(PremiumSubscriptionMapper(server, 0))
            .map(SubscriptionMappers.validationMapper)
        return SingleFlatMap(validation, SubscriptionSyncAction(this, 1))
    }

    fun fetchStoreInfo(userId: String): Single<Pair<List<Product>, List<Product>>> {
        val repository = subscriptionRepository as SubscriptionRepositoryImpl
        val server = repository.subscriptionServer as PremiumSubscriptionServer
        val storeInfo = server.api.value.getStoreInfo(server.customer, server.platform, userId)
            .map(PremiumSubscriptionMapper(server, 3))
        // Store info is mapped, flat-mapped and refreshed through SubscriptionRefreshFunction
        // before the final sync step; a failure at any step fails the Single.
        val refreshed = SingleFlatMap(storeInfo, PremiumSubscriptionMapper(server, 4))
            .map(SubscriptionRefreshFunction(repository, 10))
        return SingleFlatMap(refreshed, SubscriptionSyncAction(this, 3))
    }

    fun fetchSubscriptions(userId: String): Single<List<Subscription>> {
        val repository = subscriptionRepository as SubscriptionRepositoryImpl
        val server = repository.subscriptionServer as PremiumSubscriptionServer
        return server.api.value.getSubscriptions(server.customer, server.platform, userId)
            .map(PremiumSubscriptionMapper(server, 2))
    }

    companion object {
        // Cancels the running load, then reloads the given user's subscriptions or clears them when there is no user.
        @JvmStatic
        fun onUserChanged(repository: SubscriptionWithStoreInfoRepositoryImpl, userId: String?) {
            repository.refreshDisposable?.let { io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(it) }
            repository.refreshDisposable = null
            if (userId != null) {
                val storeInfo = Single.zip(
                    repository.fetchStoreInfo(userId),
                    repository.fetchSubscriptions(userId),
                    SubscriptionMappers.syncZipper
                ).observeOn(AndroidSchedulers.mainThread())
                // Success goes to the sync action and errors go to syncErrorConsumer.
                val observer = ConsumerSingleObserver(SubscriptionSyncAction(repository, 5), SubscriptionMappers.syncErrorConsumer)
                storeInfo.subscribe(observer)
                // The observer is stored only after subscribing, and the next call disposes it
                // before starting another load.
                repository.refreshDisposable = observer
            } else {
                repository.updateSubscriptionState(emptyList(), emptyList(), emptyList())
            }
        }
    }
}
