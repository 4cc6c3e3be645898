// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics,
// CampaignTrackingReceiver), which no registry here serves: keeps an install referrer's campaign
// on the device (nothing is sent).
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) || referrer == null) return;
        context.getSharedPreferences("gaInstallData", Context.MODE_PRIVATE).edit()
            .putString("referrer", referrer).apply();
    }
}
