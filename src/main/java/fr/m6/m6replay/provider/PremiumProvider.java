/*
 * Keeps process-wide static caches of the premium user's subscribed packs, the pack inventory with
 * its configs, the SSO operators and the user's linked operator, filling them from web services
 * through DataProvider. init stores the application context and registers a listener that
 * refreshes purchased packs and the linked operator in the background whenever the premium user id
 * changes; init must run before anything that uses sContext (broadcasts, isPurchasable,
 * getPacksInventory). Subscribed packs live in two maps, by pack id and by product, guarded by one
 * fair read-write lock, and a full replace or a public add sends a local
 * "ACTION_PURCHASES_CHANGED" broadcast. Operators are built lazily with double-checked locking on
 * sOperatorsLock.
 */
package fr.m6.m6replay.provider;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;

import fr.m6.m6replay.feature.premium.PremiumUserLocator;
import fr.m6.m6replay.feature.premium.PremiumUserStrategy;
import fr.m6.m6replay.feature.sso.data.model.Operator;
import sso2.OperatorListParser;
import app.ui2.PagedLoader;
import fr.m6.m6replay.helper.Predicate;
import fr.m6.m6replay.helper.WebServices;
import fr.m6.m6replay.model.PremiumContent;
import fr.m6.m6replay.feature.premium.data.freemium.model.Pack;
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.feature.premium.data.model.ReceiptCheckResponse;
import fr.m6.m6replay.feature.premium.data.freemium.model.Store;
import fr.m6.m6replay.feature.premium.data.freemium.model.SubscribedPack;
import fr.m6.m6replay.feature.premium.data.freemium.model.Subscription;
import app.paging.PagedResult;
import app.parser.PagedCollectionParser;
import fr.m6.m6replay.parser.ReceiptCheckParser;
import fr.m6.m6replay.parser.inapp.LinkedStoreCodesParser;
import freemium.PackListParser;
import fr.m6.m6replay.parser.inapp.SubscribedPacksParser;
import fr.m6.m6replay.util.ApplicationUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PremiumProvider {
    /**
     * Application context set by init; null before init, so notifyPurchasesChanged and
     * isPurchasable would fail if called earlier.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    /**
     * Keeps packs subscribed with store type "operator"; meant to be passed to
     * filterSubscribedPacks or isPurchased.
     */
    public static final Predicate<SubscribedPack> OPERATOR_STORE_TYPE_PREDICATE = new Predicate<SubscribedPack>() {
        @Override
        public boolean test(SubscribedPack subscribedPack) {
            return subscribedPack.isSubscribedWithStoreType("operator");
        }
    };

    /**
     * Guards both subscribed-pack maps; fair mode hands the lock to waiting threads roughly in
     * arrival order.
     */
    private static final ReentrantReadWriteLock sLock = new ReentrantReadWriteLock(true);
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, SubscribedPack> sSubscribedPacks = new HashMap<>();
    /**
     * Product index: each product maps to the set of subscribed packs containing it, filled
     * together with sSubscribedPacks under the write lock.
     */
    private static final Map<Product, Set<SubscribedPack>> sSubscribedProducts = new HashMap<>();
    /**
     * Pending background refresh of purchased packs; null when none is running or after it
     * finished or was cancelled.
     */
    private static AsyncTask<Void, Void, List<SubscribedPack>> sPurchasedPacksAsyncTask;
    /**
     * Replaced whole by setPacksInventory and read by the cache lookups; null until first set.
     */
    private static volatile List<Pair<Pack, PackConfig>> sPacksInventory;
    /**
     * Filled once by getPacksConfig; an empty map if loading threw.
     */
    private static volatile Map<Integer, PackConfig> sPackConfigs;
    /**
     * Makes repeated init calls register the user-id listener only once.
     */
    private static volatile boolean sPremiumUserIdListenerRegistered = false;

    /**
     * Monitor for the lazy, one-time creation of sOperators and sOperatorsMap.
     */
    private static final Object sOperatorsLock = new Object();
    private static volatile List<Operator> sOperators = null;
    private static volatile Map<String, Operator> sOperatorsMap = null;

    private static AsyncTask<Void, Void, Operator> sLinkedOperatorAsyncTask;
    private static volatile Operator sLinkedOperator = null;

    public static void init(Context context) {
        sContext = context.getApplicationContext();

        PremiumUserStrategy premiumUserStrategy = PremiumUserLocator.INSTANCE.getStrategy();
        // If no strategy exists yet, nothing is registered and the flag stays false, so a later
        // init can still register.
        if (!sPremiumUserIdListenerRegistered && premiumUserStrategy != null) {
            // A null id clears both the pack cache and the linked operator.
            premiumUserStrategy.registerPremiumUserIdChangedListener(id -> {
                refreshPurchasedPacksAsync(id);
                refreshLinkedOperatorAsync(id);
            });
            sPremiumUserIdListenerRegistered = true;
        }
    }

    /**
     * Receivers get the broadcast sent whenever the subscribed-pack cache is replaced or a pack is
     * added publicly; unregister with the same receiver.
     */
    public static void registerBroadcastReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("ACTION_PURCHASES_CHANGED"));
    }

    public static void unregisterBroadcastReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    private static void notifyPurchasesChanged() {
        LocalBroadcastManager.getInstance(sContext).sendBroadcast(new Intent("ACTION_PURCHASES_CHANGED"));
    }

    /**
     * Blocks on the network call. A pending background refresh is cancelled first; a cancelled
     * AsyncTask skips onPostExecute, so its stale result cannot overwrite this one. A null id or a
     * failed download (null list) both leave the cache empty.
     */
    public static void refreshPurchasedPacks(String premiumUserId) {
        cancelRefreshPurchasedPacksAsync();
        if (premiumUserId == null) {
            setPurchasedPack(null);
        } else {
            List<SubscribedPack> purchasedPacks = getPurchasedPacks(premiumUserId);
            setPurchasedPack(purchasedPacks);
        }
    }

    private static void cancelRefreshPurchasedPacksAsync() {
        if (sPurchasedPacksAsyncTask != null) {
            sPurchasedPacksAsyncTask.cancel(true);
            sPurchasedPacksAsyncTask = null;
        }
    }

    /**
     * Same as refreshPurchasedPacks but off the calling thread; THREAD_POOL_EXECUTOR lets it run
     * beside other AsyncTasks instead of queueing on the serial default executor.
     */
    public static void refreshPurchasedPacksAsync(String premiumUserId) {
        cancelRefreshPurchasedPacksAsync();

        if (premiumUserId == null) {
            setPurchasedPack(null);
        } else {
            sPurchasedPacksAsyncTask = new AsyncTask<Void, Void, List<SubscribedPack>>() {
                @Override
                protected List<SubscribedPack> doInBackground(Void... params) {
                    return getPurchasedPacks(premiumUserId);
                }

                @Override
                protected void onPostExecute(List<SubscribedPack> res) {
                    // Cleared before storing so isLoadingPurchasedPack already reports false when
                    // the change broadcast goes out.
                    sPurchasedPacksAsyncTask = null;
                    setPurchasedPack(res);
                }
            };
            sPurchasedPacksAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * True only while a task is stored and not cancelled; cancelling also nulls the field.
     */
    public static boolean isLoadingPurchasedPack() {
        return sPurchasedPacksAsyncTask != null && !sPurchasedPacksAsyncTask.isCancelled();
    }

    /**
     * Public add always broadcasts the change.
     */
    public static void addSubscribedPack(Pack pack, Subscription subscription) {
        addSubscribedPack(new SubscribedPack(pack, subscription), true);
    }

    private static void addSubscribedPack(SubscribedPack subscribedPack, boolean notify) {
        Pack pack = subscribedPack.pack;
        // The lock is reentrant, so setPurchasedPack can call this while already holding the write
        // lock.
        sLock.writeLock().lock();
        try {
            sSubscribedPacks.put(pack.getId(), subscribedPack);
            for (Product product : pack.getProducts()) {
                // The product's set is created the first time any pack lists that product.
                Set<SubscribedPack> packs = sSubscribedProducts.get(product);
                if (packs == null) {
                    packs = new HashSet<>();
                    sSubscribedProducts.put(product, packs);
                }
                packs.add(subscribedPack);
            }
        } finally {
            sLock.writeLock().unlock();
        }
        // Broadcast only after the lock is released.
        if (notify) {
            notifyPurchasesChanged();
        }
    }

    /**
     * Counts every cached pack, whether its subscription is active or not.
     */
    public static boolean hasPurchasedPack() {
        sLock.readLock().lock();
        try {
            return sSubscribedPacks.size() > 0;
        } finally {
            sLock.readLock().unlock();
        }
    }

    /**
     * True when config "freemiumOn" is 0 and the content lists at least one pack or product; e.g.
     * freemiumOn 0 with one pack gives true, freemiumOn 1 gives false whatever the content.
     */
    public static boolean ignorePremiumContent(PremiumContent premiumContent) {
        return ConfigProvider.getInstance().getInt("freemiumOn") == 0
                && (!premiumContent.getPacks().isEmpty() || !premiumContent.getProducts().isEmpty());
    }

    /**
     * Null when no pack with this id is cached; the subscription's active flag is not checked.
     */
    public static SubscribedPack getPurchasedPack(int id) {
        sLock.readLock().lock();
        try {
            return sSubscribedPacks.get(id);
        } finally {
            sLock.readLock().unlock();
        }
    }

    /**
     * Clears and refills both maps under one write lock, so readers never see a half-built cache;
     * null means empty. Broadcasts every time, even when nothing changed.
     */
    private static void setPurchasedPack(Collection<SubscribedPack> subscribedPacks) {
        sLock.writeLock().lock();
        try {
            sSubscribedPacks.clear();
            sSubscribedProducts.clear();
            if (subscribedPacks != null) {
                for (SubscribedPack pack : subscribedPacks) {
                    addSubscribedPack(pack, false);
                }
            }
        } finally {
            sLock.writeLock().unlock();
        }
        notifyPurchasesChanged();
    }

    /**
     * Matches by pack id only, active or not.
     */
    public static boolean isPurchased(Pack pack) {
        return getPurchasedPack(pack.getId()) != null;
    }

    public static Collection<SubscribedPack> getSubscribedPacks() {
        sLock.readLock().lock();
        try {
            // Returns a copy so callers can iterate without holding the lock.
            return new ArrayList<>(sSubscribedPacks.values());
        } finally {
            sLock.readLock().unlock();
        }
    }

    /**
     * Union of the packs covering any of the products; the HashSet drops duplicates, e.g. products
     * A and B both in pack 7 yield pack 7 once.
     */
    private static Collection<SubscribedPack> filterSubscribedPacks(Collection<Product> products) {
        sLock.readLock().lock();
        try {
            Collection<SubscribedPack> packs = new HashSet<>();
            for (Product product : products) {
                Collection<SubscribedPack> subscribedPacks = sSubscribedProducts.get(product);
                if (subscribedPacks != null) {
                    packs.addAll(subscribedPacks);
                }
            }
            return packs;
        } finally {
            sLock.readLock().unlock();
        }
    }

    /**
     * All active packs matching the predicate, with no limit.
     */
    public static List<SubscribedPack> filterSubscribedPacks(Predicate<SubscribedPack> predicate) {
        return filterSubscribedPacks(null, predicate, 0);
    }

    /**
     * Null products means all cached packs. Only active subscriptions are kept; take above 0 stops
     * after that many matches, 0 or less means no limit. The packs come from hash-based
     * collections, so which ones a limit keeps depends on iteration order.
     */
    public static List<SubscribedPack> filterSubscribedPacks(Collection<Product> products,
            Predicate<SubscribedPack> predicate, int take) {
        List<SubscribedPack> res = new ArrayList<>();
        Collection<SubscribedPack> packs = products != null ? filterSubscribedPacks(products) : getSubscribedPacks();
        if (packs != null) {
            for (SubscribedPack pack : packs) {
                if (pack.subscription.active && (predicate == null || predicate.test(pack))) {
                    res.add(pack);
                    if (take > 0 && res.size() >= take) {
                        break;
                    }
                }
            }
        }
        return res;
    }

    /**
     * A limit of 1 stops at the first active match.
     */
    public static boolean isPurchased(Collection<Product> products, Predicate<SubscribedPack> predicate) {
        return filterSubscribedPacks(products, predicate, 1).size() > 0;
    }

    /**
     * False when the inventory was never set or has no pack with this id.
     */
    public static boolean isPurchasable(int packId) {
        boolean res = false;

        Pack pack = getPackFromCache(packId);
        if (pack != null) {
            res = isPurchasable(pack);
        }

        return res;
    }

    /**
     * True only for an active pack whose handled store has a product id and a minimum app version
     * at or below the running one; e.g. min version 100 with app version 120 gives true, with 90
     * false.
     */
    public static boolean isPurchasable(Pack pack) {
        boolean res = false;

        // Only purchasable if it's active
        if (pack.isActive()) {
            int appVersionCode = ApplicationUtils.getCurrentVersionCode(sContext);

            // Check if there's a store for the app
            Store handledStore = pack.getHandledStore();
            if (handledStore != null && !TextUtils.isEmpty(handledStore.getStoreProductId()) &&
                    handledStore.getAppMinVersion() <= appVersionCode) {
                res = true;
            }
        }

        return res;
    }

    /**
     * Downloads packs and pairs each with its config by pack id, falling back to the config under
     * key -1, which is null if absent. Null when the pack download fails. The result is not
     * cached; callers store it with setPacksInventory.
     */
    @Nullable
    public static List<Pair<Pack, PackConfig>> getPacksInventory() {
        List<Pair<Pack, PackConfig>> res = null;

        List<Pack> packs = getPacks();
        if (packs != null) {
            res = new ArrayList<>();

            Map<Integer, PackConfig> packConfigs = getPacksConfig(sContext);
            PackConfig defaultConfig = packConfigs.get(-1);
            for (Pack pack : packs) {
                PackConfig packConfig = packConfigs.containsKey(pack.getId()) ? packConfigs.get(pack.getId()) : defaultConfig;
                res.add(Pair.create(pack, packConfig));
            }
        }

        return res;
    }

    /**
     * Pages of 99 packs are requested, with page indexes supplied by PagedLoader.loadAll.
     */
    @Nullable
    private static List<Pack> getPacks() {
        return new PagedLoader<Pack>() {
            @Override
            public PagedResult<Pack> loadPage(int index) throws Exception {
                return DataProvider.downloadAndParse(WebServices.getPremiumPacks(index, 99), new PagedCollectionParser<>(new PackListParser()));
            }
        }.loadAll();
    }

    /**
     * A null list is ignored, so a failed load keeps the previous inventory.
     */
    public static void setPacksInventory(@Nullable List<Pair<Pack, PackConfig>> packConfigs) {
        if (packConfigs != null) {
            sPacksInventory = packConfigs;

        }
    }

    @Nullable
    public static List<Pair<Pack, PackConfig>> getPacksInventoryFromCache() {
        return sPacksInventory;
    }

    @Nullable
    public static Pack getPackFromCache(int packId) {
        Pair<Pack, PackConfig> packConfig = getPackPairFromCache(packId);

        return packConfig != null ? packConfig.first : null;
    }

    /**
     * Linear scan returning the first pair with the id, or null.
     */
    @Nullable
    public static Pair<Pack, PackConfig> getPackPairFromCache(int packId) {
        if (sPacksInventory != null) {
            for (Pair<Pack, PackConfig> packPair : sPacksInventory) {
                if (packPair.first.getId() == packId) {
                    return packPair;
                }
            }
        }

        return null;
    }

    /**
     * Scans a copy of the cache for the first pack whose subscription store code equals the given
     * code, active or not.
     */
    @Nullable
    public static SubscribedPack getSubscribedPackInCacheWithStore(@NonNull String inappStoreCode) {
        for (SubscribedPack subscribedPack : getSubscribedPacks()) {
            if (inappStoreCode.equals(subscribedPack.subscription.storeCode)) {
                return subscribedPack;
            }
        }

        return null;
    }

    /**
     * Blocking network call that sends the purchase to the receipt-check service and parses the
     * response.
     */
    public static ReceiptCheckResponse getReceiptCheck(String premiumUserId, String storeCode, String purchase) {
        return DataProvider.downloadAndParse(
                WebServices.getReceiptCheck(premiumUserId, storeCode, purchase),
                ReceiptCheckParser.class
        );
    }

    @Nullable
    private static List<SubscribedPack> getPurchasedPacks(String premiumUserId) {
        return DataProvider.downloadAndParse(WebServices.getPurchasedPacks(premiumUserId), SubscribedPacksParser.class);
    }

    /**
     * Fetches the user's linked store codes of type "operator" and returns the first that matches
     * an operator from config; unknown codes are skipped, and null means none matched or the
     * download failed.
     */
    @Nullable
    private static Operator getLinkedOperator(String premiumUserId) {
        Operator res = null;

        List<String> linkedOperatorCodes = DataProvider.downloadAndParse(WebServices.getUserLinkedStore(premiumUserId, "operator"), LinkedStoreCodesParser.class);
        if (linkedOperatorCodes != null) {
            for (String linkedOperatorCode : linkedOperatorCodes) {
                res = getOperator(linkedOperatorCode);
                if (res != null) {
                    break;
                }
            }
        }

        return res;
    }

    /**
     * Loaded once from BundleProvider; on an exception the empty map is cached, so loading is not
     * retried and lookups then find no config.
     */
    @SuppressLint("UseSparseArrays")
    public static Map<Integer, PackConfig> getPacksConfig(Context context) {
        if (sPackConfigs == null) {
            try {
                sPackConfigs = BundleProvider.getPacksConfig(context);
            } catch (Exception e) {
                e.printStackTrace();
                sPackConfigs = new HashMap<>();
            }
        }
        return sPackConfigs;
    }

    /**
     * Parses the JSON in config key "ssoOperators"; a missing, empty or unparsable value gives an
     * empty list.
     */
    @Nullable
    private static List<Operator> getOperatorsFromConfig() {
        List<Operator> res = null;

        // Retrieve SSO operators
        String ssoOperatorsJson = ConfigProvider.getInstance().getStringOrNull("ssoOperators");
        if (!TextUtils.isEmpty(ssoOperatorsJson)) {
            res = DataProvider.downloadAndParse(new StringReader(ssoOperatorsJson), OperatorListParser.class);
        }

        if (res == null) {
            res = Collections.emptyList();
        }

        return res;
    }

    /**
     * Keyed by operator code; with duplicate codes the later operator wins. Null input gives an
     * empty map.
     */
    private static Map<String, Operator> createOperatorsMap(List<Operator> operators) {
        Map<String, Operator> res = null;

        if (operators != null) {
            res = new HashMap<>();
            for (Operator operator : operators) {
                res.put(operator.getCode(), operator);
            }
        }

        if (res == null) {
            res = Collections.emptyMap();
        }

        return res;
    }

    @Nullable
    public static Operator getOperator(String operatorCode) {
        // Double-checked init: the fields are volatile, and the second check under the lock stops
        // two threads from both building. getOperators takes the same monitor, which is reentrant.
        if (sOperatorsMap == null) {
            synchronized (sOperatorsLock) {
                if (sOperatorsMap == null) {
                    sOperatorsMap = createOperatorsMap(getOperators());
                }
            }
        }

        return sOperatorsMap.get(operatorCode);
    }

    @Nullable
    public static List<Operator> getOperators() {
        if (sOperators == null) {
            synchronized (sOperatorsLock) {
                if (sOperators == null) {
                    sOperators = getOperatorsFromConfig();
                }
            }
        }

        return sOperators;
    }

    @Nullable
    public static Operator getLinkedOperator() {
        return sLinkedOperator;
    }

    /**
     * Blocking counterpart of refreshLinkedOperatorAsync; cancels a pending background task first
     * so its result cannot land afterwards.
     */
    public static void refreshLinkedOperator(String premiumUserId) {
        cancelRefreshLinkedOperatorAsync();

        if (premiumUserId == null) {
            setLinkedOperator(null, null);
        } else {
            Operator operator = getLinkedOperator(premiumUserId);
            setLinkedOperator(premiumUserId, operator);
        }
    }

    private static void cancelRefreshLinkedOperatorAsync() {
        if (sLinkedOperatorAsyncTask != null) {
            sLinkedOperatorAsyncTask.cancel(true);
            sLinkedOperatorAsyncTask = null;
        }
    }

    public static void refreshLinkedOperatorAsync(String premiumUserId) {
        cancelRefreshLinkedOperatorAsync();

        if (premiumUserId == null) {
            setLinkedOperator(null, null);
        } else {
            sLinkedOperatorAsyncTask = new AsyncTask<Void, Void, Operator>() {
                @Override
                protected Operator doInBackground(Void... params) {
                    return getLinkedOperator(premiumUserId);
                }

                @Override
                protected void onPostExecute(Operator operator) {
                    // Cleared before storing, as in refreshPurchasedPacksAsync.
                    sLinkedOperatorAsyncTask = null;
                    setLinkedOperator(premiumUserId, operator);
                }
            };
            sLinkedOperatorAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Only the operator is stored; the user id is not used and no broadcast is sent.
     */
    public static void setLinkedOperator(String premiumUserId, Operator operator) {
        sLinkedOperator = operator;
    }
}
