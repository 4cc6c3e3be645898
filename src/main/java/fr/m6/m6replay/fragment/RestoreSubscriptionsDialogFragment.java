/*
 * Dialog that restores existing subscriptions: after billing setup it loads one offer or the offer
 * list, keeps the restorable offers, shows a row for each and starts a receipt check for each one
 * that has a purchase. Every success or failure callback bumps the counters, marks a row with an
 * icon and calls updateProgress, which shows the final message and buttons once the finished count
 * equals the total. mHolder is null outside the view's lifetime, so UI updates are skipped then.
 */
package fr.m6.m6replay.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import fr.m6.m6replay.helper.intent.IntentHelper;

import hu.welnovik.android.rtlmost.R;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.model.ReceiptCheckResponse;
import com.obnomex.feature.premium.data.subscription.model.Subscription;
import fr.m6.m6replay.inappbilling.InAppBillingResult;
import fr.m6.m6replay.provider.ConfigProvider;
import fr.m6.m6replay.model.OfferData;

import java.util.ArrayList;
import java.util.List;

public class RestoreSubscriptionsDialogFragment extends BaseInAppDialogFragment {
    private static final String ARG_OFFER_CODE = "ARG_OFFER_CODE";

    /**
     * Set in onCreateDialog and cleared in onDestroyView, so every UI access checks it for null.
     */
    @Nullable
    public ViewHolder mHolder;

    public List<OfferData> mRestorableOfferDataList;
    /**
     * mTotalCount is the number of restorable offers; mRestoredCount counts finished checks,
     * successes and failures alike, and mFailedCount counts the failures among them.
     */
    public int mTotalCount;
    public int mRestoredCount;
    public int mFailedCount;

    /**
     * A null offerCode makes onInAppBillingSetupSuccess load the whole offer list instead of one
     * offer.
     */
    public static RestoreSubscriptionsDialogFragment newInstance(@Nullable String offerCode) {
        RestoreSubscriptionsDialogFragment fragment = new RestoreSubscriptionsDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OFFER_CODE, offerCode);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View view = inflater.inflate(R.layout.restore_subscriptions_dialog_fragment, null, false);
        mHolder = new ViewHolder();
        mHolder.messageTextView = (TextView) view.findViewById(R.id.message);
        mHolder.button1 = (Button) view.findViewById(R.id.button1);
        mHolder.button2 = (Button) view.findViewById(R.id.button2);
        mHolder.buttonsBar = view.findViewById(R.id.buttons);
        mHolder.progressTextsContainer = (ViewGroup) view.findViewById(R.id.progress_texts);

        // Both buttons start hidden; updateProgress reveals them once every check has finished.
        mHolder.button1.setVisibility(View.GONE);
        mHolder.button1.setOnClickListener(v -> {
            // Opens the address read from the config key webviewFAQUrl; updateProgress shows this
            // button only when a check failed.
            IntentHelper.launchUri(getContext(), Uri.parse(ConfigProvider.sConfig.getString("webviewFAQUrl")));
        });

        mHolder.button2.setVisibility(View.GONE);
        mHolder.button2.setOnClickListener(v -> {
            dismiss();
        });

        builder.setTitle(R.string.settings_subscriptionsRestore_title);
        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHolder = null;
    }

    @Override
    public void performDismiss() {
        /* empty */
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The parent fragment is told of the dismissal only if it implements Listener.
        if (getParentFragment() instanceof Listener) {
            ((Listener) getParentFragment()).onDismiss(this);
        }
    }

    @Override
    public void onInAppBillingSetupSuccess() {
        super.onInAppBillingSetupSuccess();

        // Load offer list
        String offerCode = null;

        Bundle args = getArguments();
        if (args != null) {
            offerCode = args.getString(ARG_OFFER_CODE);
        }

        if (offerCode != null) {
            mHelper.loadOffer(offerCode, false);
        } else {
            mHelper.loadOfferList(null, false);
        }
    }

    @Override
    public void onOfferDataListLoadingSuccess(List<OfferData> offerDataList) {
        super.onOfferDataListLoadingSuccess(offerDataList);

        List<OfferData> restorableOfferDataList = new ArrayList<>();
        // Only offers whose isRestorable returns true are kept; if none are, the total becomes
        // zero.
        for (OfferData offerData : offerDataList) {
            if (offerData.isRestorable()) {
                restorableOfferDataList.add(offerData);
            }
        }

        mRestorableOfferDataList = restorableOfferDataList;

        // Without a view there are no rows to update, and no checks are started.
        if (mHolder != null && mRestorableOfferDataList != null) {
            // Create progress item for each offer
            setupProgressItems();

            updateProgress();

            // Offers lacking a purchase or a purchasable still get a row but no receipt check.
            for (int i = 0; i < mTotalCount; i++) {
                OfferData offerData = mRestorableOfferDataList.get(i);
                if (offerData.getPurchase() != null && offerData.getPurchasable() != null) {
                    Offer offer = offerData.getOffer();
                    String variantId = offerData.getPurchasable().getVariant().getId();
                    String pspCode = offerData.getPurchasable().getPsp().getCode();
                    String receipt = offerData.getPurchase().getReceipt();
                    mHelper.checkReceipt(offer, variantId, pspCode, receipt);
                }
            }
        }
    }

    /**
     * Resets the counters for the new list and rebuilds one text row per restorable offer,
     * labelled with the offer name, in list order.
     */
    private void setupProgressItems() {
        mTotalCount = mRestorableOfferDataList.size();
        mRestoredCount = 0;
        mFailedCount = 0;

        if (mHolder != null) {
            // Old rows are removed first so a second load leaves no stale items.
            mHolder.progressTextsContainer.removeAllViews();
            mHolder.progressTextViews = new ArrayList<>();
            for (int i = 0; i < mTotalCount; i++) {
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(
                        R.layout.restore_subscriptions_item, mHolder.progressTextsContainer, false);
                textView.setText(mRestorableOfferDataList.get(i).getOffer().getName());
                mHolder.progressTextsContainer.addView(textView);
                mHolder.progressTextViews.add(textView);
            }
        }
    }

    public final void updateProgress() {
        if (mHolder != null) {
            // Acts only once every check has finished: with 3 offers and 1 failure, the third
            // callback brings mRestoredCount to 3 and shows the error plural with the FAQ button.
            // With zero restorable offers, 0 equals 0 on the first call, so the success message
            // appears at once.
            if (mRestoredCount == mTotalCount && mHolder != null) {
                if (mFailedCount > 0) {
                    mHolder.messageTextView.setText(getResources().getQuantityString(R.plurals.settings_subscriptionsRestore_error, mTotalCount));
                    mHolder.button1.setVisibility(View.VISIBLE);
                } else {
                    mHolder.messageTextView.setText(getResources().getQuantityString(R.plurals.settings_subscriptionsRestoreSuccess_message, mTotalCount));
                    mHolder.button1.setVisibility(View.GONE);
                }
                mHolder.button2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onReceiptCheckSuccess(Subscription subscription) {
        super.onReceiptCheckSuccess(subscription);
        mRestoredCount++;

        updateProgress();

        // Rows are marked in completion order: the n-th finished check sets the icon on row n-1,
        // so the first result to arrive marks row 0.
        if (mHolder != null) {
            // Update icon
            mHolder.progressTextViews.get(mRestoredCount - 1).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_restore_success, 0, 0, 0);
        }
    }

    @Override
    public void onReceiptCheckFailed(ReceiptCheckResponse response, InAppBillingResult result, Offer offer) {
        super.onReceiptCheckFailed(response, result, offer);
        mRestoredCount++;
        mFailedCount++;

        updateProgress();

        // Picks the row the same way as on success but uses the failure icon; mFailedCount was
        // already raised, so updateProgress chooses the error message.
        if (mHolder != null) {
            // Update icon
            mHolder.progressTextViews.get(mRestoredCount - 1).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_restore_fail, 0, 0, 0);
        }
    }

    /**
     * Implemented by a parent fragment that wants to know when this dialog is dismissed.
     */
    public interface Listener {
        void onDismiss(DialogFragment fragment);
    }

    /**
     * References to the inflated dialog views plus one TextView per restorable offer.
     */
    public static class ViewHolder {
        public TextView messageTextView;

        public Button button1;
        public Button button2;
        public View buttonsBar;

        public ViewGroup progressTextsContainer;
        public List<TextView> progressTextViews;
    }
}
