/*
 * PushStateManager that reports push as never granted, ignores enable requests and exposes a state
 * stream with no values.
 */
package com.obnomex.feature.pushnotification.data

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import com.obnomex.feature.pushnotification.domain.PushStateManager

class NoOpPushStateManagerImpl @Inject constructor() : PushStateManager {
    override fun isPushNotificationPermissionGranted(): Boolean = false

    /**
     * Observable.empty completes at once, so subscribers get only the completion signal.
     */
    private val state = Observable.empty<Boolean>()

    override fun getEnabledState(): Observable<Boolean> =  state

    override fun setPushNotificationEnabled(enabled: Boolean) {}
}
