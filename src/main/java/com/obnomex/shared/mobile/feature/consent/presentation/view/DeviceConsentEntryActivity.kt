/*
 * Pass-through activity that injects a DeviceConsentFlow from its activity scope, starts that flow
 * with error handling on and a hint that the main screen may be skipped, then finishes at once.
 * Window and intent animations are turned off so the pass through this screen is not seen.
 */
package com.obnomex.shared.mobile.feature.consent.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import com.obnomex.feature.consent.device.ConsentErrorManagementMode
import com.obnomex.feature.consent.device.DeviceConsentFlow
import com.obnomex.feature.consent.device.EntryScreenHint
import com.obnomex.utils.toothpick.openActivityScope
import toothpick.Toothpick
import javax.inject.Inject

/**
 * A simple entry point for the app to start displaying the DeviceConsentFlow
 */
class DeviceConsentEntryActivity : BaseActivity() {

    @Inject
    lateinit var deviceConsentFlow: DeviceConsentFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setWindowAnimations(0)
        // Injection must come before the flow call, since deviceConsentFlow is lateinit and
        // reading it first would throw.
        Toothpick.inject(this, openActivityScope(this))

        deviceConsentFlow.start(this, ConsentErrorManagementMode.HANDLE, EntryScreenHint.CAN_SKIP_MAIN)
        finish()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, DeviceConsentEntryActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) // disable transition animations
        }
    }
}
