/*
 * Base fragment that hands in-app billing work to an InAppFragmentHelper, creating it in onCreate
 * from scope-resolved dependencies and forwarding lifecycle events and activity results to it. It
 * implements the helper's callbacks with empty bodies so subclasses override only the events they
 * need. The helper exists from onCreate to onDestroy, so the methods here that use mHelper expect
 * to run between those two calls.
 */
package fr.m6.m6replay.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import fr.m6.m6replay.common.inject.ScopeExtKt;

import config.Config;
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy;
import fr.m6.m6replay.feature.premium.PremiumProvider;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.model.ReceiptCheckResponse;
import fr.m6.m6replay.helper.AlertDialogBuilderFactory;
import fr.m6.m6replay.inappbilling.InAppBillingResult;
import fr.m6.m6replay.model.OfferData;

import java.util.List;

import toothpick.Scope;

public abstract class BaseInAppFragment extends AnimatedFragment
        implements InAppFragmentHelper.Callbacks {

    public InAppFragmentHelper mHelper;

    /**
     * Returns false before onCreate and after onDestroy, when mHelper is null, and also while the
     * helper's mIabSetup flag is false.
     */
    public final boolean isSetup() {
        return mHelper != null && mHelper.mIabSetup;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Scope scope = ScopeExtKt.getScope(this);
        // The fragment is passed both as the first argument and as the Callbacks implementation.
        mHelper = new InAppFragmentHelper(this, this,
                scope.getInstance(PremiumProvider.class),
                scope.getInstance(AlertDialogBuilderFactory.class),
                scope.getInstance(Config.class),
                scope.getInstance(PremiumAuthenticationStrategy.class));
        mHelper.onCreate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the helper's pending receipt check when the view goes away; the helper itself
        // is kept until onDestroy.
        mHelper.mCheckReceiptDisposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHelper.onDestroy();
        // Dropping the reference makes isSetup report false from here on.
        mHelper = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        mHelper.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mHelper.onStop();
    }

    /*
     * InAppFragmentHelper.Callbacks
     */

    @Override
    public void onUserSubscriptionsChanged() {
        /* empty */
    }

    @Override
    public void onInAppBillingSetupFailed(InAppBillingResult result) {
        /* empty */
    }

    @Override
    public void onOfferDataListLoadingSuccess(List<OfferData> offerDataList) {
        /* empty */
    }

    @Override
    public void onOfferDataListLoadingFailed(InAppBillingResult result) {
        /* empty */
    }

    public void onError(InAppBillingResult result, ReceiptCheckResponse response, Offer offer) {
        mHelper.onError(result, response, offer);
    }
}
