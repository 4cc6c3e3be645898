/*
 * Base class for in-app billing dialogs that owns an InAppFragmentHelper built from the fragment's
 * Toothpick scope and drives it through the fragment lifecycle. onCreate builds the helper.
 * onStart and onStop register and unregister the helper's user-subscriptions broadcast receiver
 * with its premium provider. onDestroyView disposes the receipt-check disposable, and onDestroy
 * tears the helper down and drops it. Every Callbacks method has an empty body, so subclasses
 * override only the ones they react to.
 */
package fr.m6.m6replay.fragment;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.model.ReceiptCheckResponse;
import com.obnomex.feature.premium.data.subscription.model.Subscription;
import fr.m6.m6replay.inappbilling.InAppBillingResult;
import fr.m6.m6replay.model.OfferData;

import java.util.List;

import config.Config;
import fr.m6.m6replay.common.inject.ScopeExtKt;
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy;
import fr.m6.m6replay.feature.premium.PremiumProvider;
import fr.m6.m6replay.helper.AlertDialogBuilderFactory;

import toothpick.Scope;

public abstract class BaseInAppDialogFragment extends DialogFragment implements InAppFragmentHelper.Callbacks {

    /**
     * Non-null only between onCreate and onDestroy; the lifecycle methods below dereference it
     * without a null check.
     */
    public InAppFragmentHelper mHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper is made as BaseInAppFragment makes it, from this fragment's scope. It must be
        // set here because onStart reads it.
        Scope scope = ScopeExtKt.getScope(this);
        // This fragment is passed twice, because it both extends DialogFragment and implements
        // InAppFragmentHelper.Callbacks.
        mHelper = new InAppFragmentHelper(this, this,
                scope.getInstance(PremiumProvider.class),
                scope.getInstance(AlertDialogBuilderFactory.class),
                scope.getInstance(Config.class),
                scope.getInstance(PremiumAuthenticationStrategy.class));
        mHelper.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        InAppFragmentHelper helper = mHelper;
        // Registration happens on each start and is undone in onStop, so the receiver only gets
        // subscription broadcasts while the dialog is started; requireContext succeeds here
        // because a started fragment is attached.
        helper.mPremiumProvider.registerBroadcastReceiver(helper.mFragment.requireContext(),
                helper.mUserSubscriptionsBroadcastReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        InAppFragmentHelper helper = mHelper;
        helper.mPremiumProvider.unregisterBroadcastReceiver(helper.mFragment.requireContext(),
                helper.mUserSubscriptionsBroadcastReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Disposing here ends the receipt check when the view goes, before onDestroy runs.
        mHelper.mCheckReceiptDisposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Remaining subscriptions are disposed; the helper is cleared, so no lifecycle callback may
        // touch mHelper after this point.
        mHelper.onDestroy();
        mHelper = null;
    }

    /**
     * Empty defaults for the Callbacks interface; a subclass overrides only the events it needs.
     */
    @Override
    public void onInAppBillingSetupSuccess() {
        // Override
    }

    @Override
    public void onInAppBillingSetupFailed(InAppBillingResult result) {
        // Override
    }

    @Override
    public void onOfferDataListLoadingSuccess(List<OfferData> offerDataList) {
        // Override
    }

    @Override
    public void onOfferDataListLoadingFailed(InAppBillingResult result) {
        // Override
    }

    @Override
    public void showLoadingView() {
        // Override
    }

    @Override
    public void hideLoadingView() {
        // Override
    }

    @Override
    public void onReceiptCheckSuccess(Subscription subscription) {
        // Override
    }

    @Override
    public void onReceiptCheckFailed(ReceiptCheckResponse response,
                                     InAppBillingResult result,
                                     Offer offer) {
        // Override
    }

    @Override
    public void onUserSubscriptionsChanged() {
        // Override
    }
}
