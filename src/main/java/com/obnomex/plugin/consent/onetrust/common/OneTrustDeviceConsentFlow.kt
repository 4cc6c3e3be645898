/*
 * Opens OneTrustConsentActivity from the given activity to run device consent. The error
 * management mode and entry screen hint are taken for the interface but do not change what is
 * launched.
 */
package com.obnomex.plugin.consent.onetrust.common

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.obnomex.feature.consent.device.ConsentErrorManagementMode
import com.obnomex.feature.consent.device.EntryScreenHint
import com.obnomex.plugin.consent.onetrust.common.presentation.OneTrustConsentActivity

import javax.inject.Inject
import javax.inject.Singleton

import com.obnomex.feature.consent.device.DeviceConsentFlow

@Singleton
class OneTrustDeviceConsentFlow @Inject constructor() : DeviceConsentFlow {
    override fun start(activity: AppCompatActivity, errorManagementMode: ConsentErrorManagementMode, entryScreenHint: EntryScreenHint) {
        // The intent names the activity class directly and carries no extras, so the consent
        // screen gets nothing from the caller.
        activity.startActivity(Intent(activity, OneTrustConsentActivity::class.java))
    }
}
