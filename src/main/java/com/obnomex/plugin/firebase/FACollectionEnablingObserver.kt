/*
 * Declares a singleton holding an injected Context and DeviceConsentSupplier, with no members
 * beyond those two.
 */
package com.obnomex.plugin.firebase

import android.content.Context

import javax.inject.Inject
import javax.inject.Singleton

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier

@Singleton
class FACollectionEnablingObserver @Inject constructor(
    private val context: Context,
    private val deviceConsentSupplier: DeviceConsentSupplier,
)
