/*
 * Follows the host fragment's lifecycle. onCreate queries the store's purchases and marks set-up
 * done. onStart and onStop register and unregister the subscriptions broadcast, and onDestroy
 * disposes the running requests. Offer loading reads mStorePurchases to attach each offer's
 * purchase, so offers converted before set-up succeeds get no purchase. RxJava results are handled
 * on the main thread. Failures become InAppBillingResult values, with code 3 for set-up and 6 for
 * every other step.
 */
package fr.m6.m6replay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.obnomex.feature.premium.data.subscription.model.Subscription;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType;

import billing.BillingPurchaser;
import config.Config;
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase;
import fr.m6.m6replay.common.inject.ScopeExtKt;
import fr.m6.m6replay.feature.authentication.AuthenticationInfo;
import fr.m6.m6replay.feature.authentication.PremiumAuthenticatedUserInfo;
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy;
import fr.m6.m6replay.feature.premium.PremiumProvider;
import fr.m6.m6replay.feature.premium.data.api.PremiumApiErrorException;
import fr.m6.m6replay.feature.premium.data.model.PremiumConfigExtKt;
import fr.m6.m6replay.feature.premium.data.model.ReceiptCheckResponse;
import fr.m6.m6replay.helper.AlertDialogBuilderFactory;
import fr.m6.m6replay.inappbilling.InAppBillingResult;
import fr.m6.m6replay.model.OfferData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import raldavia.RaldaViaGateway;
import raldavia.StorePurchasesRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The older in-app billing steps of a premium screen, written from its callers (BaseInAppFragment,
 * PremiumSubscriptionFragment): the store set-up, the offer list with the store's purchases, the
 * purchase flows and the server's receipt check, each reported to the screen's Callbacks. The store
 * is the app's RaldaViaGateway and BillingPurchaser, taken from the fragment's scope.
 */
public class InAppFragmentHelper {

    /**
     * Each callback runs either inside the helper method that triggers it or in a subscriber
     * observed on the main thread.
     */
    public interface Callbacks {
        void onInAppBillingSetupSuccess();

        void onInAppBillingSetupFailed(InAppBillingResult result);

        /**
         * Receives one OfferData per loaded offer, in the order the provider returned them.
         */
        void onOfferDataListLoadingSuccess(List<OfferData> offerDataList);

        void onOfferDataListLoadingFailed(InAppBillingResult result);

        /**
         * showLoadingView and hideLoadingView are paired around offer loading, when asked for, and
         * around each receipt check that completes.
         */
        void showLoadingView();

        void hideLoadingView();

        void onReceiptCheckSuccess(Subscription subscription);

        /**
         * response is null unless the server refused the receipt with an API error; it is also
         * null when the user is not authenticated. offer is the one given to checkReceipt.
         */
        void onReceiptCheckFailed(ReceiptCheckResponse response, InAppBillingResult result, Offer offer);

        /**
         * Called from the broadcast receiver, which is registered only between onStart and onStop.
         */
        void onUserSubscriptionsChanged();

        void performDismiss();
    }

    /**
     * Receives one purchase flow's outcome on the main thread.
     */
    public interface PurchaseListener {
        void onPurchaseSuccess(RaldaViaPurchase purchase);

        void onPurchaseError(InAppBillingResult result);
    }

    // The store's codes for an unavailable billing service and for a failed request.
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ERROR = 6;

    public final Fragment mFragment;
    public final Callbacks mCallbacks;
    public final PremiumProvider mPremiumProvider;
    public final AlertDialogBuilderFactory mAlertDialogBuilderFactory;
    public final Config mConfig;
    public final PremiumAuthenticationStrategy mAuthenticationStrategy;

    /**
     * Set once the store's purchases arrive; nothing here resets it to false.
     */
    public boolean mIabSetup;
    /**
     * Empty until set-up succeeds, then replaced by a copy of the store's list. createOfferData
     * searches it by sku.
     */
    public List<RaldaViaPurchase> mStorePurchases = new ArrayList<>();
    /**
     * Not final, because checkReceipt replaces it with a fresh container once it has been
     * disposed.
     */
    public CompositeDisposable mCheckReceiptDisposable = new CompositeDisposable();
    /**
     * Holds the set-up, offer and purchase subscriptions. After onDestroy disposes it, any
     * subscription added to it is disposed at once.
     */
    public final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public final BroadcastReceiver mUserSubscriptionsBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mCallbacks.onUserSubscriptionsChanged();
        }
    };

    public InAppFragmentHelper(Fragment fragment, Callbacks callbacks, PremiumProvider premiumProvider,
                               AlertDialogBuilderFactory alertDialogBuilderFactory, Config config,
                               PremiumAuthenticationStrategy authenticationStrategy) {
        mFragment = fragment;
        mCallbacks = callbacks;
        mPremiumProvider = premiumProvider;
        mAlertDialogBuilderFactory = alertDialogBuilderFactory;
        mConfig = config;
        mAuthenticationStrategy = authenticationStrategy;
    }

    /**
     * Set-up succeeds once the store has answered with the user's purchases; it is reported after
     * the host's onCreate has returned.
     */
    public void onCreate() {
        // The gateway is taken from the fragment's scope at each call.
        RaldaViaGateway gateway = ScopeExtKt.getScope(mFragment).getInstance(RaldaViaGateway.class);
        mCompositeDisposable.add(gateway.queryPurchases(new StorePurchasesRequest(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The response list is copied, so later changes to it don't reach
                    // mStorePurchases.
                    mStorePurchases = new ArrayList<>(response.getResult());
                    mIabSetup = true;
                    mCallbacks.onInAppBillingSetupSuccess();
                }, e -> mCallbacks.onInAppBillingSetupFailed(new InAppBillingResult(BILLING_UNAVAILABLE, e.getMessage()))));
    }

    /**
     * Must be paired with onStop, which unregisters this same receiver instance.
     */
    public void onStart() {
        mPremiumProvider.registerBroadcastReceiver(mFragment.requireContext(), mUserSubscriptionsBroadcastReceiver);
    }

    public void onStop() {
        mPremiumProvider.unregisterBroadcastReceiver(mFragment.requireContext(), mUserSubscriptionsBroadcastReceiver);
    }

    /**
     * After this, work added to mCompositeDisposable is disposed at once, whereas checkReceipt
     * makes a new container for receipt checks.
     */
    public void onDestroy() {
        mCompositeDisposable.dispose();
        mCheckReceiptDisposable.dispose();
    }

    /**
     * The store's purchase flows report through their own results, so there is nothing to read here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Loads the offers with these codes (all offers when null), each with its in-app or coupon
     * variant and the store's purchase of its product.
     */
    public void loadOfferList(List<String> offerCodes, boolean showLoading) {
        // With showLoading false, neither loading callback is called.
        if (showLoading) {
            mCallbacks.showLoadingView();
        }
        // A null list asks for every offer, while a list asks only for offers with those product
        // codes. loadOffer, for example, passes a one-element list.
        Single<List<Offer>> offers = offerCodes == null ? mPremiumProvider.getOffers()
                : mPremiumProvider.getOffersWithProductCodes(offerCodes);
        mCompositeDisposable.add(offers
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The conversion runs on the main thread and reads mStorePurchases as it is at
                    // that moment.
                    List<OfferData> offerDataList = new ArrayList<>();
                    for (Offer offer : list) {
                        offerDataList.add(createOfferData(offer));
                    }
                    // In both branches, the loading view is hidden before the result callback.
                    if (showLoading) {
                        mCallbacks.hideLoadingView();
                    }
                    mCallbacks.onOfferDataListLoadingSuccess(offerDataList);
                }, e -> {
                    if (showLoading) {
                        mCallbacks.hideLoadingView();
                    }
                    mCallbacks.onOfferDataListLoadingFailed(new InAppBillingResult(ERROR, e.getMessage()));
                }));
    }

    /**
     * Variants and their psps are scanned in order, and the first psp that matches the config's
     * in-app store or coupon store decides the purchasable. For example, if a variant lists a
     * coupon psp before an in-app psp, the offer becomes a coupon. An offer with neither gets no
     * purchasable and no purchase.
     */
    private OfferData createOfferData(Offer offer) {
        String inAppStore = PremiumConfigExtKt.getInAppCodeStore(mConfig);
        String couponStore = PremiumConfigExtKt.getCouponCodeStore(mConfig);
        for (Offer.Variant variant : offer.getVariants()) {
            for (Offer.Variant.Psp psp : variant.getPsps()) {
                // An in-app psp with a null or empty product id is passed over, so a later psp may
                // still match.
                if (psp.getCode().equals(inAppStore) && psp.getProductId() != null && !psp.getProductId().isEmpty()) {
                    RaldaViaPurchase purchase = null;
                    // The loop does not stop at a match, so when several store purchases share the
                    // sku, the last one in the list is used.
                    for (RaldaViaPurchase storePurchase : mStorePurchases) {
                        if (storePurchase.getSku().equals(psp.getProductId())) {
                            purchase = storePurchase;
                        }
                    }
                    // Only in-app purchasables get a store purchase; it is null when no store
                    // purchase has this sku.
                    return new OfferData(offer, new OfferData.Purchasable(OfferData.Purchasable.Type.IN_APP, variant, psp, null), purchase);
                } else if (psp.getCode().equals(couponStore)) {
                    // Coupon purchasables never carry a store purchase.
                    return new OfferData(offer, new OfferData.Purchasable(OfferData.Purchasable.Type.COUPON, variant, psp, null), null);
                }
            }
        }
        return new OfferData(offer, null, null);
    }

    /**
     * Goes through the same path as a list, so the success callback still gets a list.
     */
    public void loadOffer(String offerCode, boolean showLoading) {
        loadOfferList(Collections.singletonList(offerCode), showLoading);
    }

    /**
     * Sends the receipt of this offer's variant and psp to the premium server for the signed-in user.
     */
    public void checkReceipt(Offer offer, String variantId, String pspCode, String receipt) {
        // Only a premium-authenticated user's receipt is checked. Any other authentication info
        // fails at once with a null response and without the loading view.
        AuthenticationInfo authenticationInfo = mAuthenticationStrategy.getAuthenticationInfo();
        if (!(authenticationInfo instanceof PremiumAuthenticatedUserInfo)) {
            mCallbacks.onReceiptCheckFailed(null, new InAppBillingResult(ERROR, "User is not authenticated"), offer);
            return;
        }
        mCallbacks.showLoadingView();
        // Several checks may run at once (one per restored offer); a view destroyed cancels them all.
        if (mCheckReceiptDisposable.isDisposed()) {
            // A disposed container would dispose new work at once, so a new one is made.
            mCheckReceiptDisposable = new CompositeDisposable();
        }
        mCheckReceiptDisposable.add(mPremiumProvider.loadReceiptCheck((PremiumAuthenticatedUserInfo) authenticationInfo,
                        offer, variantId, pspCode, receipt, false, false, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    mCallbacks.hideLoadingView();
                    mCallbacks.onReceiptCheckSuccess(success.getSubscription());
                }, e -> {
                    mCallbacks.hideLoadingView();
                    // A server error means the server read the receipt and refused it.
                    ReceiptCheckResponse response = e instanceof PremiumApiErrorException
                            ? new ReceiptCheckResponse(null, ((PremiumApiErrorException) e).getError()) : null;
                    // Each failure reports the offer the check was called with, so concurrent
                    // checks can be told apart.
                    mCallbacks.onReceiptCheckFailed(response, new InAppBillingResult(ERROR, e.getMessage()), offer);
                }));
    }

    /**
     * Subscriptions and one-off items share launchPurchaseFlow and differ only in the product type
     * passed.
     */
    public void launchSubscriptionPurchaseFlow(String productId, PurchaseListener listener) {
        launchPurchaseFlow(RaldaViaProductType.SUBSCRIPTION, productId, listener);
    }

    public void launchItemPurchaseFlow(String productId, PurchaseListener listener) {
        launchPurchaseFlow(RaldaViaProductType.ITEM, productId, listener);
    }

    private void launchPurchaseFlow(RaldaViaProductType type, String productId, PurchaseListener listener) {
        // The purchaser comes from the fragment's scope, and requireActivity throws when the
        // fragment is not attached to an activity.
        BillingPurchaser purchaser = ScopeExtKt.getScope(mFragment).getInstance(BillingPurchaser.class);
        // There is no subscribeOn here: the purchase is subscribed on the calling thread, and only
        // its result moves to the main thread.
        mCompositeDisposable.add(purchaser.purchase(mFragment.requireActivity(), type, productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onPurchaseSuccess,
                        e -> listener.onPurchaseError(new InAppBillingResult(ERROR, e.getMessage()))));
    }

    /**
     * Tells the user that a billing step failed, with the store's or the server's message.
     */
    public void onError(InAppBillingResult result, ReceiptCheckResponse response, Offer offer) {
        // A detached fragment has no context, so no dialog is shown then.
        Context context = mFragment.getContext();
        if (context == null) {
            return;
        }
        // The server's error message wins over the store's log message. When neither is present,
        // the dialog's message is null.
        String message = response != null && response.getError() != null ? response.getError().getMessage()
                : result != null ? result.mLogMessage : null;
        // The dialog has a single OK button with no click listener.
        mAlertDialogBuilderFactory.create(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
    }
}
