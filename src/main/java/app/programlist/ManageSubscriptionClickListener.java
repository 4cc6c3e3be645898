/*
 * Click handler tied to one section index of a subscriptions adapter. On click it takes the
 * adapter's listener as the settings subscriptions fragment. It shows that fragment's
 * change-operator dialog only when the pending section at the stored index has type 2.
 */
package app.programlist;

import android.view.View;

import app.subscription.SubscriptionSection;

import fr.m6.m6replay.fragment.settings.SettingsSubscriptionsFragment;

import java.util.ArrayList;

public final class ManageSubscriptionClickListener implements View.OnClickListener {
    public final SubscriptionsAdapter owner;
    public final int position;

    public ManageSubscriptionClickListener(SubscriptionsAdapter subscriptionsAdapter, int i) {
        this.owner = subscriptionsAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SubscriptionsAdapter.SubscriptionsListener subscriptionsListener = this.owner.listener;
        if (subscriptionsListener != null) {
            int i = this.position;
            // The cast expects the listener to be a SettingsSubscriptionsFragment; any other
            // listener type throws ClassCastException.
            SettingsSubscriptionsFragment settingsSubscriptionsFragment = (SettingsSubscriptionsFragment) subscriptionsListener;
            ArrayList arrayList = settingsSubscriptionsFragment.pendingItems;
            // A null pending list or another section type makes the click do nothing.
            if (arrayList != null && ((SubscriptionSection) arrayList.get(i)).type == 2) {
                settingsSubscriptionsFragment.showChangeOperatorDialog();
            }
        }
    }
}
