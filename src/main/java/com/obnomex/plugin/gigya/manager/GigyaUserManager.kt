/*
 * Implements UserManager by reading connection state from a GigyaUserStoreSupplier on every
 * access, so its values are only as current as that store. refresh goes straight to the account
 * repository. The Rx methods wrap a single snapshot of isConnected, taken when a subscriber
 * subscribes.
 */
package com.obnomex.plugin.gigya.manager

import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxObservable

import cc.UserManager



import io.reactivex.rxjava3.core.Flowable


import javax.inject.Inject
import javax.inject.Singleton

import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFromObservable
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFilter

import fr.m6.m6replay.user.User as UserSession
import usermodel.UserState


import account2.AccountRepository as GigyaManager
import account2.GigyaAccountManager as GigyaManagerImpl


/**
 * Provides login information to user.
 * Implementation of [UserManager]
 *
 */
@Singleton
class GigyaUserManager @Inject constructor(
    private val userStore: GigyaUserStoreSupplier,
    private val gigyaManager: GigyaManager
) : UserManager {

    override val isConnected: Boolean
        get() = userStore.isConnected()

    override val stateFlow: BehaviorSubject<UserState>
        get() = userStore.stateFlow

    override val currentUserSession: UserSession?
        get() = userStore.session

    /**
     * The injected repository must be a GigyaAccountManager, because any other implementation
     * makes this cast throw.
     */
    override suspend fun refresh() {
        (gigyaManager as GigyaManagerImpl).refresh()
    }

    /**
     * Emits the current isConnected value once per subscription and then completes. The identity
     * map and the always-true filter pass that value through unchanged.
     */
    override fun observeChanges(): Flowable<Boolean> =
        FlowableFilter(
            FlowableMap(FlowableFromObservable<Boolean>(rxObservable(EmptyCoroutineContext) { send(isConnected) })) { it }
        ) { true }

    // Runs on the io scheduler and delivers the result on the main thread.
    override fun fetch(): Single<Boolean> =
        rxSingle(EmptyCoroutineContext) { isConnected }.map { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


}
