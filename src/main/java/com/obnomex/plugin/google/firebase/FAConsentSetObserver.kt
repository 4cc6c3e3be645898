/*
 * Singleton holding an injected DeviceConsentSupplier and declaring nothing else.
 */
package com.obnomex.plugin.google.firebase

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FAConsentSetObserver @Inject constructor(
    private val deviceConsentSupplier: DeviceConsentSupplier
)
