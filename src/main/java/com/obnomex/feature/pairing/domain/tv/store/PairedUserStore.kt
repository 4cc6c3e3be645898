/*
 * Reports a connection state for paired TV users that stays disconnected: the subject is seeded
 * with Disconnected(null), and isConnected answers false independently of it.
 */
package com.obnomex.feature.pairing.domain.tv.store


import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

import usermodel.UserState

import app.connection.UserStoreSupplier

class PairedUserStore @Inject constructor() : UserStoreSupplier {

    /**
     * Created with UserState.Disconnected(null), and this class never changes it afterwards.
     */
    private val state: BehaviorSubject<UserState> = BehaviorSubject.createDefault(UserState.Disconnected(null))

    /**
     * Exposed as the subject itself, so each new observer gets Disconnected(null) at once because
     * a BehaviorSubject replays its latest value.
     */
    override fun observeConnectionState(): Observable<UserState> = state

    /**
     * Constant false; it does not read the state subject.
     */
    override fun isConnected(): Boolean = false
}
