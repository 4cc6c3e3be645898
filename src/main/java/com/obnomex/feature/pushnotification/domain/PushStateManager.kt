package com.obnomex.feature.pushnotification.domain

import io.reactivex.rxjava3.core.Observable

/**
 * Whether the app may show push notifications: the system permission, and the state the app keeps
 * of it.
 */
interface PushStateManager {
    fun isPushNotificationPermissionGranted(): Boolean

    fun getEnabledState(): Observable<Boolean>

    fun setPushNotificationEnabled(enabled: Boolean)
}
