package com.obnomex.feature.pushnotification.data

import io.reactivex.Observable

import javax.inject.Inject

import com.obnomex.feature.pushnotification.domain.PushStateManager

class NoOpPushStateManagerImpl @Inject constructor() : PushStateManager {
    override fun isPushEnabled(): Boolean = false

    /**
     * This completes without emitting, so subscribers never receive a state value, not even false.
     */
    private val state = Observable.empty<Boolean>()

    override fun getPushStateFlow(): Observable<Boolean> =  state

    override fun setPushEnabled(enabled: Boolean) {}
}
