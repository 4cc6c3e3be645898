package fr.m6.m6replay.fragment;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.model.ReceiptCheckResponse;
import com.obnomex.feature.premium.data.subscription.model.Subscription;
import fr.m6.m6replay.inappbilling.InAppBillingInventoryRequester;
import fr.m6.m6replay.inappbilling.InAppBillingResult;
import fr.m6.m6replay.model.OfferData;

import java.util.List;

import toothpick.Toothpick;

/**
 * Dialog base that hands billing work to an InAppFragmentHelper. Every callback has an empty
 * default, so subclasses override only what they use.
 */
public abstract class BaseInAppDialogFragment extends DialogFragment implements InAppFragmentHelper.Callbacks {

    public InAppFragmentHelper mHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper comes from the application-level scope. It must be set here because onStart
        // reads it.
        mHelper = Toothpick.openScope(requireActivity().getApplication()).getInstance(InAppFragmentHelper.class);
        mHelper.onCreate(this, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        InAppFragmentHelper helper = mHelper;
        // Registration is paired with the unregister call in onStop, so subscription broadcasts
        // reach this dialog only while it is started.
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

        // Only the receipt check is cancelled along with the view. The other subscriptions keep
        // running until onDestroy.
        mHelper.mCheckReceiptDisposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        InAppFragmentHelper helper = mHelper;
        // Remaining subscriptions are disposed before the billing requester is released.
        helper.mCompositeDisposable.dispose();
        InAppBillingInventoryRequester inventoryRequester = helper.mInAppBillingInventoryRequester;
        if (inventoryRequester != null) {
            inventoryRequester.release();
        }
        // The requester and helper are cleared after release, so no lifecycle callback may touch
        // mHelper after this point.
        helper.mInAppBillingInventoryRequester = null;
        mHelper = null;
    }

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
