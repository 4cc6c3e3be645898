/*
 * Starts the consent flow by opening DummyConsentActivity from the given activity.
 */
package com.obnomex.plugin.consent.dummy.mobile

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.obnomex.feature.consent.device.ConsentErrorManagementMode
import com.obnomex.feature.consent.device.EntryScreenHint
import com.obnomex.feature.consent.device.DeviceConsentFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DummyDeviceConsentFlow @Inject constructor() : DeviceConsentFlow {
    override fun start(
        activity: AppCompatActivity,
        errorManagementMode: ConsentErrorManagementMode,
        entryScreenHint: EntryScreenHint,
    ) {
        // The error mode and entry hint are not read, and no result is awaited, so start returns
        // as soon as the screen is launched.
        val intent = Intent(activity, DummyConsentActivity::class.java)
        activity.startActivity(intent)
    }
}
