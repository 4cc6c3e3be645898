/*
 * Keeps the signed-in user's premium state in memory: current and future subscriptions, purchased
 * products, the offer inventory and SSO operators, all fetched from a PremiumServer. A change of
 * premium user id makes the constructor's listener reload subscriptions and the linked operator.
 * Receipt checks and refreshUserSubscriptions reload them as well. Each subscription reload ends
 * in setUserSubscriptions, which swaps the three collections under one read-write lock and then
 * announces the change through a local broadcast and a BehaviorSubject. Offers and operators are
 * loaded lazily and kept in volatile fields guarded by double-checked locking.
 */
package fr.m6.m6replay.provider;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fr.m6.m6replay.util.ApplicationUtils;

import fr.m6.m6replay.R$style;
import config.Config;
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo;
import fr.m6.m6replay.feature.authentication.AuthenticationInfo;
import fr.m6.m6replay.feature.authentication.PremiumAuthenticatedUserInfo;
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy;
import fr.m6.m6replay.feature.premium.PremiumProvider;
import fr.m6.m6replay.feature.premium.data.api.PremiumServer;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import app.premium.receipt.ReceiptCheckSuccess;
import com.obnomex.feature.premium.data.subscription.model.Subscription;
import fr.m6.m6replay.feature.premium.data.model.UserSubscriptions;
import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.helper.Optional;
import fr.m6.m6replay.model.premium.PurchaseMethod;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class PremiumProviderImpl implements PremiumProvider {

    /**
     * Fair lock guarding mSubscribedProducts, mCurrentSubscriptions and mFutureSubscriptions.
     * Readers copy these collections under the read lock, so callers never see them half replaced.
     */
    public final ReentrantReadWriteLock mSubscriptionsLock = new ReentrantReadWriteLock(true);

    // Purchases caches
    @SuppressLint("UseSparseArrays")
    public final Set<Product> mSubscribedProducts = new HashSet<>();
    /**
     * Keyed by offer code, so a second subscription to the same offer replaces the first.
     */
    public final Map<String, Subscription> mCurrentSubscriptions = new HashMap<>();
    public final List<Subscription> mFutureSubscriptions = new ArrayList<>();
    /**
     * Starts as Optional.EMPTY and replays the latest value to each new subscriber, such as
     * EpgProvider.init.
     */
    public final BehaviorSubject<Optional<Collection<Subscription>>> mCurrentSubscriptionsSubject = BehaviorSubject.createDefault(Optional.EMPTY);

    /**
     * Null until getOffers first loads it. A successful refreshUserSubscriptions sets it back to
     * null, so the next getOffers reloads it.
     */
    public volatile List<Offer> mOffersInventory;
    public final Object mOffersLock = new Object();

    // Operators caches
    public volatile List<Operator> mOperators = null;
    /**
     * Shared by getOperators and getOperator. getOperator calls getOperators while holding it,
     * which works because Java monitors are reentrant.
     */
    public final Object mOperatorsLock = new Object();
    public volatile Map<String, Operator> mOperatorsMap = null;

    // Linked operators
    public Disposable mLinkedOperatorDisposable;
    /**
     * Holds the first operator linked to the user, or empty when none is known or the user is not
     * authenticated.
     */
    public final BehaviorSubject<Optional<Operator>> mLinkedOperator = BehaviorSubject.createDefault(Optional.EMPTY);
    public final Object mLinkedOperatorsLock = new Object();

    public Context mContext;
    public PremiumServer mPremiumServer;
    public Disposable mUserSubscriptionsDisposable;
    public Config mConfig;

    public PremiumProviderImpl(Context context, PremiumServer premiumServer, PremiumAuthenticationStrategy authenticationStrategy, Config config) {
        // Keeps the application context, so this long-lived object holds no activity.
        mContext = context.getApplicationContext();
        mPremiumServer = premiumServer;
        mConfig = config;

        authenticationStrategy.registerPremiumUserIdChangedListener(premiumUserId -> {
            boolean isLoggedIn = authenticationStrategy.isUserPremiumLoggedIn();

            // When the new id is not premium logged in, both steps complete at once and the cached
            // state is left as it was.
            final Completable updateSubscriptionsCompletable =
                    isLoggedIn ? updateSubscriptions((PremiumAuthenticatedUserInfo) authenticationStrategy.getUserInfo())
                            : Completable.complete();

            final Completable refreshLinkedOperatorCompletable =
                    isLoggedIn
                            ? refreshLinkedOperator(authenticationStrategy.getUserInfo())
                            : Completable.complete();

            // Subscribes to both reloads on the io scheduler. With delayError, a failure in one
            // does not cancel the other.
            Completable.mergeDelayError(updateSubscriptionsCompletable, refreshLinkedOperatorCompletable)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        });
    }

    public final void notifyPurchasesChanged(List<Subscription> currentSubscriptions) {
        // Broadcasts first, then emits. A null list becomes Optional.EMPTY, which is what
        // listeners see when the user has no current subscription.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("ACTION_USER_SUBSCRIPTIONS_CHANGED"));
        mCurrentSubscriptionsSubject.onNext(Optional.ofNullable(currentSubscriptions));
    }

    public final void addUserSubscription(Subscription subscription, List<Product> products, boolean notify) {
        String uid = subscription.offer.code;

        List<Subscription> currentSubscriptions = null;

        // setUserSubscriptions calls this while already holding the write lock.
        // ReentrantReadWriteLock lets the same thread take the write lock again, and notify is
        // false there, so nothing is announced mid-update.
        mSubscriptionsLock.writeLock().lock();
        try {
            mCurrentSubscriptions.put(uid, subscription);
            currentSubscriptions = new ArrayList<>(mCurrentSubscriptions.values());
        } finally {
            mSubscriptionsLock.writeLock().unlock();
        }

        // The snapshot is announced after unlocking, so listeners never run while the lock is
        // held.
        if (notify) {
            notifyPurchasesChanged(currentSubscriptions);
        }
    }

    @Override
    public List<Subscription> getCurrentUserSubscriptions() {
        return getCurrentUserSubscriptions(s -> true);
    }

    @Override
    public List<Subscription> getCurrentUserSubscriptions(@NonNull Function1<? super Subscription, Boolean> filter) {
        Collection<Subscription> subscriptions = null;
        mSubscriptionsLock.readLock().lock();
        try {
            // Copied under the read lock and filtered after unlocking, so the filter runs on a
            // snapshot without holding the lock.
            subscriptions = new ArrayList<>(mCurrentSubscriptions.values());
        } finally {
            mSubscriptionsLock.readLock().unlock();
        }
        return CollectionsKt.filter(subscriptions, filter);
    }

    @Override
    public List<Subscription> getFutureUserSubscriptions() {
        mSubscriptionsLock.readLock().lock();
        try {
            return new ArrayList<>(mFutureSubscriptions);
        } finally {
            mSubscriptionsLock.readLock().unlock();
        }
    }

    @Nullable
    @Override
    public Subscription getUserSubscription(@NonNull String code) {
        Subscription subscription = null;

        mSubscriptionsLock.readLock().lock();
        try {
            subscription = mCurrentSubscriptions.get(code);
        } finally {
            mSubscriptionsLock.readLock().unlock();
        }

        return subscription;
    }

    @Override
    public boolean hasUserSubscriptions() {
        mSubscriptionsLock.readLock().lock();
        try {
            return mCurrentSubscriptions.size() > 0;
        } finally {
            mSubscriptionsLock.readLock().unlock();
        }
    }

    @Override
    public boolean hasProduct() {
        return !getUserProductsInternal().isEmpty();
    }

    @Override
    public boolean isPurchased(@NonNull Offer offer) {
        // Looks up by offer code, the key addUserSubscription stores under.
        return getUserSubscription(offer.code) != null;
    }

    @Override
    public boolean isPurchased(@NonNull Collection<String> products) {
        // Returns true as soon as one purchased product's code is in the given collection. An
        // empty collection, or no purchased products, gives false.
        List<Product> purchasedProducts = new ArrayList<>(getUserProductsInternal());
        for (Product product : purchasedProducts) {
            if (products.contains(product.code)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPurchasable(@NonNull Offer offer) {
        // An offer outside its active period is never purchasable, whatever its variants.
        if (!offer.isActive(TimeProvider.currentTimeMillis())) {
            return false;
        }
        long currentVersionCode = ApplicationUtils.getCurrentVersionCode(mContext);

        // Get all methods authorized for this offer
        Set<PurchaseMethod> authorizedPurchaseMethods = new HashSet<>();

        // In-app purchase is allowed only if the first in-app variant's PSP has a non-empty
        // product id and its appMinVersion is not above this app's version code. For example,
        // appMinVersion 120 with version code 119 rules it out.
        Pair<?, ? extends Offer.Variant.Psp> firstVariantPspPair = R$style.getFirstInAppVariantPsp(offer, mConfig);
        if (firstVariantPspPair != null
                && !TextUtils.isEmpty(firstVariantPspPair.second.productId)
                && firstVariantPspPair.second.appMinVersion <= currentVersionCode) {
                authorizedPurchaseMethods.add(PurchaseMethod.IN_APP);
        }

        // Coupons need only the version check; no product id is required.
        Pair<?, ? extends Offer.Variant.Psp> firstCouponVariantPsp = R$style.getFirstCouponVariantPsp(offer, mConfig);
        if (firstCouponVariantPsp != null
                && firstCouponVariantPsp.second.appMinVersion <= currentVersionCode) {
            authorizedPurchaseMethods.add(PurchaseMethod.COUPON);
        }

        // The set only records whether at least one purchase method qualified.
        return !authorizedPurchaseMethods.isEmpty();
    }

    @Override
    public boolean isLoadingUserSubscriptions() {
        // Read once into a local, so the null check and isDisposed act on the same instance even
        // if another thread clears the field.
        Disposable userSubscriptionsDisposable = mUserSubscriptionsDisposable;
        return userSubscriptionsDisposable != null && !userSubscriptionsDisposable.isDisposed();
    }

    @Override
    public Observable<Optional<Collection<Subscription>>> getUserSubscriptionsChangedObservable() {
        return mCurrentSubscriptionsSubject;
    }

    public final void setUserSubscriptions(@Nullable UserSubscriptions subscriptions, @Nullable List<Product> products) {
        List<Subscription> currentSubscriptions = null;

        mSubscriptionsLock.writeLock().lock();
        try {
            // Full replacement: all three collections are emptied first, so null subscriptions and
            // products leave the user with nothing.
            mSubscribedProducts.clear();
            mCurrentSubscriptions.clear();
            mFutureSubscriptions.clear();

            if (subscriptions != null) {
                for (Subscription subscription : subscriptions.current) {
                    addUserSubscription(subscription, null, false);
                }
                mFutureSubscriptions.addAll(subscriptions.future);
            }

            // Stays null when there is no current subscription, so listeners then receive
            // Optional.EMPTY rather than an empty list.
            if (!mCurrentSubscriptions.isEmpty()) {
                currentSubscriptions = new ArrayList<>(mCurrentSubscriptions.values());
            }

            if (products != null) {
                mSubscribedProducts.addAll(products);
            }
        } finally {
            mSubscriptionsLock.writeLock().unlock();
        }

        // Notifies on every call, even when nothing changed.
        notifyPurchasesChanged(currentSubscriptions);
    }

    public final Single<UserSubscriptions> loadUserSubscriptions(AuthenticatedUserInfo authenticatedUserInfo) {
        return mPremiumServer.getUserSubscriptions(authenticatedUserInfo);
    }

    public final Single<List<Product>> loadUserProducts(AuthenticatedUserInfo authenticatedUserInfo) {
        return mPremiumServer.getUserProducts(authenticatedUserInfo);
    }

    @Override
    public Completable refreshUserSubscriptions(AuthenticationInfo authenticationInfo) {
        // Disposes any load still in flight, so an older response cannot overwrite a newer one.
        if (mUserSubscriptionsDisposable != null) {
            mUserSubscriptionsDisposable.dispose();
            mUserSubscriptionsDisposable = null;
        }

        if (authenticationInfo instanceof AuthenticatedUserInfo) {
            AuthenticatedUserInfo authenticatedUserInfo = (AuthenticatedUserInfo) authenticationInfo;

            // The returned Completable is lazy: nothing is requested until it is subscribed. Both
            // requests must succeed, or the zip fails and the stored state is untouched. From
            // subscription until it ends, the stored disposable makes isLoadingUserSubscriptions
            // return true.
            Single<android.util.Pair<UserSubscriptions, List<Product>>> subscriptionsAndProductsCombiner = Single.zip(
                    loadUserSubscriptions(authenticatedUserInfo),
                    loadUserProducts(authenticatedUserInfo),
                    android.util.Pair::new
            );

            // When both of the requests are loaded, we call the on success method
            return subscriptionsAndProductsCombiner
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(subscriptionsAndProducts -> {
                        // Clear offers inventory
                        mOffersInventory = null;
                        // Runs on the main thread after the offers inventory is dropped, so the
                        // next getOffers call reloads it.
                        setUserSubscriptions(subscriptionsAndProducts.first, subscriptionsAndProducts.second);
                    })
                    .flatMapCompletable(subscriptionsAndProducts -> Completable.complete())
                    .doFinally(() -> mUserSubscriptionsDisposable = null)
                    .doOnSubscribe(disposable -> mUserSubscriptionsDisposable = disposable);
        } else {
            // Without authenticated user info, the state is cleared right away, synchronously, and
            // a completed Completable is returned.
            setUserSubscriptions(null, null);
        }

        return Completable.complete();
    }

    @Override
    public Single<List<Offer>> getOffers() {
        // Deferred, so the cache check and the server call happen at subscription time, on the
        // subscribing thread. Later subscribers reuse the stored list.
        return Single.defer(() -> {
            if (mOffersInventory == null) {
                synchronized (mOffersLock) {
                    if (mOffersInventory == null) {
                        mOffersInventory = mPremiumServer.getOffers();
                    }
                }
            }

            return Single.just(mOffersInventory);
        });
    }

    @Override
    public Single<List<Offer>> getOffersWithProductCodes(List<String> productCodes) {
        // Not cached; each call goes to the server.
        return mPremiumServer.getOffersWithProductCodes(productCodes);
    }

    @Override
    public Single<ReceiptCheckSuccess> loadReceiptCheck(PremiumAuthenticatedUserInfo authenticatedUserInfo,
                                                        Offer offer,
                                                        String receipt,
                                                        String packageName,
                                                        String productId,
                                                        boolean recurrent,
                                                        boolean renewable,
                                                        boolean testMode) {
        // Once the server accepts the receipt, subscriptions and products are reloaded before the
        // receipt result is emitted. If the reload fails, the returned Single fails even though
        // the receipt was accepted.
        return mPremiumServer.checkReceipt(authenticatedUserInfo,
                offer,
                receipt,
                packageName,
                productId,
                recurrent,
                renewable,
                testMode).flatMap(responsesReceiptCheckSuccess ->
                updateSubscriptions(authenticatedUserInfo).toSingle(() -> responsesReceiptCheckSuccess));
    }

    @Override
    public Single<ReceiptCheckSuccess> loadPartnerReceipt(PremiumAuthenticatedUserInfo authenticatedUserInfo,
                                                           String packageName,
                                                           String token) {
        // Same reload-then-emit sequence as loadReceiptCheck, here for a partner token.
        return mPremiumServer.checkPartnerReceipt(authenticatedUserInfo,
                packageName,
                token).flatMap(receiptCheckSuccess ->
                updateSubscriptions(authenticatedUserInfo).toSingle(() -> receiptCheckSuccess));
    }

    /**
     * Unlike refreshUserSubscriptions, this does not switch to the main thread, clear the offers
     * inventory or set mUserSubscriptionsDisposable, so isLoadingUserSubscriptions stays false
     * while it runs. setUserSubscriptions runs on whichever thread delivers the zip result.
     */
    public final Completable updateSubscriptions(PremiumAuthenticatedUserInfo authenticatedUserInfo) {
        Single<android.util.Pair<UserSubscriptions, List<Product>>> subscriptionsAndProductsCombiner = Single.zip(
                mPremiumServer.getUserSubscriptions(authenticatedUserInfo),
                mPremiumServer.getUserProducts(authenticatedUserInfo),
                android.util.Pair::new
        ).doOnSuccess(subscriptionsAndProducts -> {
            setUserSubscriptions(
                    subscriptionsAndProducts.first,
                    subscriptionsAndProducts.second);
        });

        return subscriptionsAndProductsCombiner.toCompletable();
    }

    @Override
    public Operator getOperator(String code) {
        String shortCut = code;
        // Built once from getOperators. If that returned null, an empty map is stored and never
        // rebuilt, so every lookup then returns null.
        if (mOperatorsMap == null) {
            synchronized (mOperatorsLock) {
                if (mOperatorsMap == null) {
                    List<Operator> operators = getOperators();
                    Map<String, Operator> operatorMap = null;
                    if (operators != null) {
                        operatorMap = new HashMap<>();
                        for (Operator operator : operators) {
                            // Keyed by operator code; with duplicate codes, the last operator in
                            // the list wins.
                            operatorMap.put(operator.mCode, operator);
                        }
                    }
                    mOperatorsMap = operatorMap == null ? Collections.emptyMap() : operatorMap;
                }
            }
        }

        Operator operator = mOperatorsMap.get(shortCut);
        return operator;
    }

    @Override
    public List<Operator> getOperators() {
        // Stays null if the server returned null, so the next call tries again.
        if (mOperators == null) {
            synchronized (mOperatorsLock) {
                if (mOperators == null) {
                    mOperators = mPremiumServer.getSsoOperators();
                }
            }
        }
        return mOperators;
    }

    public Operator getLinkedOperator() {
        // Null when the subject holds Optional.EMPTY.
        return mLinkedOperator.getValue().orElse(null);
    }

    @Override
    public Completable refreshLinkedOperator(AuthenticationInfo authenticationInfo) {
        if (mLinkedOperatorDisposable != null) {
            synchronized (mLinkedOperatorsLock) {
                if (mLinkedOperatorDisposable != null) {
                    mLinkedOperatorDisposable.dispose();
                    mLinkedOperatorDisposable = null;
                }
            }
        }

        if (authenticationInfo instanceof AuthenticatedUserInfo) {
            AuthenticatedUserInfo authenticatedUserInfo = (AuthenticatedUserInfo) authenticationInfo;
            // Only the first linked operator is kept. An empty list completes without emitting, so
            // the previously linked operator stays in the subject.
            return mPremiumServer.getLinkedSsoOperators(authenticatedUserInfo)
                    .flatMapMaybe(operators -> operators.isEmpty() ? Maybe.<Operator>empty() : Maybe.just(operators.get(0))) // Keep first operator
                    // Run on Main Thread
                    .observeOn(AndroidSchedulers.mainThread())
                    // Assign linked operator result
                    .doOnSuccess(operator -> {
                        // Published on the main thread.
                        mLinkedOperator.onNext(Optional.ofNullable(operator));
                    })
                    .flatMapCompletable(operator -> Completable.complete());
        } else {
            // Without authenticated user info, the linked operator is cleared at once.
            mLinkedOperator.onNext(Optional.ofNullable(null));
            return Completable.complete();
        }
    }

    @Override
    public void registerBroadcastReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Receivers get the intent sent by notifyPurchasesChanged, and LocalBroadcastManager keeps
        // it inside this process.
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter("ACTION_USER_SUBSCRIPTIONS_CHANGED"));
    }

    @Override
    public void unregisterBroadcastReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Returns a copy taken under the read lock, so callers can iterate it while the set is being
     * replaced.
     */
    public final Collection<Product> getUserProductsInternal() {
        List<Product> products = null;

        mSubscriptionsLock.readLock().lock();
        try {
            products = new ArrayList<>(mSubscribedProducts);
        } finally {
            mSubscriptionsLock.readLock().unlock();
        }

        return products;
    }
}
