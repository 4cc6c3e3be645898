/*
 * Click handler for one row inside a subscriptions section. It finds the row by section index and
 * row index in the settings fragment's pending items. For a subscribed item whose offer is still
 * found in the fragment's subscription repository, it records an offer-open event. It then either
 * opens the Play Store or shows an information dialog, depending on how the subscription was
 * bought.
 */
package app.programlist;

import android.view.View;

import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.GetCurrentSubscriptionsUseCase;
import fr.m6.m6replay.fragment.AlertDialogFragment;
import fr.m6.m6replay.fragment.EditTextDialogFragment;
import fr.m6.m6replay.fragment.settings.SettingsSubscriptionsFragment;

import app.analytics.ListenerBroadcaster;
import fr.m6.m6replay.util.ApplicationUtils;
import app.subscription.SubscriptionSection;

import app.resources4.StringResources;

import java.util.ArrayList;

public final class SubscriptionStoreClickListener implements View.OnClickListener {
    public final SubscriptionsAdapter owner;
    public final int position;
    public final int subPosition;

    public SubscriptionStoreClickListener(SubscriptionsAdapter subscriptionsAdapter, int i, int i2) {
        this.owner = subscriptionsAdapter;
        this.position = i;
        this.subPosition = i2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SubscriptionsAdapter.SubscriptionsListener subscriptionsListener = this.owner.listener;
        if (subscriptionsListener != null) {
            int i = this.position;
            int i2 = this.subPosition;
            SettingsSubscriptionsFragment settingsSubscriptionsFragment = (SettingsSubscriptionsFragment) subscriptionsListener;
            ArrayList arrayList = settingsSubscriptionsFragment.pendingItems;
            // A null pending list or a row that is not a subscribed item makes the click do
            // nothing.
            if (arrayList != null && ((SubscriptionSection) arrayList.get(i)).getRow(i2).subscriptionItem instanceof GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribedItem) {
                GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribedItem subscribedItem = (GetCurrentSubscriptionsUseCase.Result.SubscriptionItem.SubscribedItem) ((SubscriptionSection) settingsSubscriptionsFragment.pendingItems.get(i)).getRow(i2).subscriptionItem;
                // If the offer id does not resolve in the repository, nothing happens, not even
                // tracking.
                if (settingsSubscriptionsFragment.mSubscriptionRepository.getSubscription(subscribedItem.offer.id) != null) {
                    // Tracking runs before the branch, so every store-method path below records
                    // the open.
                    ListenerBroadcaster.INSTANCE.trackOfferOpen(subscribedItem.offer);
                    Subscription.SubscriptionMethod subscriptionMethod = subscribedItem.subscription.subscriptionMethod;
                    // For a Play Store purchase, a non-null editable value opens the Play Store
                    // with no SKU.
                    if (subscriptionMethod instanceof Subscription.SubscriptionMethod.PlayStore) {
                        if (((Subscription.SubscriptionMethod.PlayStore) subscriptionMethod).getEditable() != null) {
                            ApplicationUtils.startApplicationPlayStoreSkuActivity(settingsSubscriptionsFragment.getContext(), null);
                            return;
                        }
                        // A Play Store purchase with a null editable value shows the
                        // other-Google-account message instead, formatted with the app's display
                        // name.
                        AlertDialogFragment.Creator<EditTextDialogFragment> creator = new EditTextDialogFragment.Creator();
                        creator.setMessage(settingsSubscriptionsFragment.getString(StringResources.settings_subscriptionsOtherGoogleAccount_message_android, settingsSubscriptionsFragment.getString(StringResources.all_appDisplayName)));
                        creator.setPositiveButtonResId(StringResources.all_ok);
                        creator.preferParentFragmentListener();
                        // Each dialog has its own tag in the child fragment manager, so the two
                        // cases can be told apart there.
                        creator.build().show(settingsSubscriptionsFragment.getChildFragmentManager(), "TAG_MANAGE_OTHER_GOOGLE_ACCOUNT");
                        return;
                    }
                    AlertDialogFragment.Creator<EditTextDialogFragment> creator2 = new EditTextDialogFragment.Creator();
                    // For any method other than Play Store, NoneMethod selects the store-Apple
                    // message and every other method selects the unknown-store message.
                    creator2.setMessageResId(subscribedItem.subscription.subscriptionMethod instanceof Subscription.SubscriptionMethod.NoneMethod ? StringResources.settings_subscriptionsStoreApple_message_android : StringResources.settings_subscriptionsStoreUnknown_message);
                    creator2.setPositiveButtonResId(StringResources.all_ok);
                    creator2.preferParentFragmentListener();
                    creator2.build().show(settingsSubscriptionsFragment.getChildFragmentManager(), "TAG_MANAGE_NOT_PLAY_STORE");
                }
            }
        }
    }
}
