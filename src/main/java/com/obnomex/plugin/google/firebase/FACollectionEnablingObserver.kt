/*
 * Singleton that holds a Context and a DeviceConsentSupplier received through injection. Its class
 * body declares no members.
 */
package com.obnomex.plugin.google.firebase

import android.content.Context

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FACollectionEnablingObserver @Inject constructor(
    private val context: Context,
    private val deviceConsentSupplier: DeviceConsentSupplier
) {
}
