/*
 * Connects a TV pairing flow to the app's UserManager contract by wrapping coroutine use cases in
 * RxJava types. PairedUserStore supplies the connection answers, the latest pairing uid drives
 * both the pairing state and unlinking, and the fetched user list is written to
 * PairedUserListStoreConsumer on its way to subscribers.
 */
package com.obnomex.feature.pairing.domain.tv.manager

import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.rx3.rxSingle
import com.obnomex.feature.pairing.domain.tv.store.PairedUserStore
import com.obnomex.feature.pairing.domain.tv.usecase.GetBoxUseCase
import com.obnomex.feature.pairing.domain.tv.usecase.GetLatestPairingUidUseCase
import com.obnomex.feature.pairing.domain.tv.usecase.GetPairedUserListUseCase
import com.obnomex.feature.pairing.domain.tv.usecase.UnlinkBoxUseCase
import com.obnomex.feature.pairing.domain.tv.usecase.UpdateLatestPairingUidUseCase


import io.reactivex.rxjava3.core.Flowable

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.EmptyCoroutineContext

import outcome.onSuccessOrThrow

import fr.m6.m6replay.user.User as UserSession
import usermodel.UserState

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapPublisher

import store.PairedUserListStoreConsumer

import user.UserManager


@Singleton
class PairedUserManager @Inject constructor(
    private val pairedUserStore: PairedUserStore,
    private val unlinkBoxUseCase: UnlinkBoxUseCase,
    getBox: GetBoxUseCase,
    private val getLatestPairingUid: GetLatestPairingUidUseCase,
    private val updateLatestPairingUidUseCase: UpdateLatestPairingUidUseCase,
    private val pairedUserListStoreConsumer: PairedUserListStoreConsumer,
    private val pairedUserList: GetPairedUserListUseCase,
) : UserManager {

    /**
     * rxSingle is cold, so each subscription runs getLatestPairingUid again, on
     * Dispatchers.Default because the empty context has no dispatcher; only the uid of the result
     * is emitted.
     */
    override fun observePairingState(): io.reactivex.rxjava3.core.Single<String> {
        return rxSingle(EmptyCoroutineContext) { getLatestPairingUid() }
            .map { box -> box.uid }
    }

    /**
     * Always null for this manager, whatever has been paired.
     */
    override val pairingInfo: UserSession?
        get() = null

    override fun isConnected(): Boolean {
        return pairedUserStore.isConnected()
    }

    override val stateFlow: BehaviorSubject<out UserState>
        get() = pairedUserStore.state

    /**
     * Looks up the latest pairing uid at call time and unlinks that one; the unlink result is
     * passed to onSuccessOrThrow with an empty block.
     */
    override suspend fun unlink() {
        val box = getLatestPairingUid()
        unlinkBoxUseCase(box.uid).onSuccessOrThrow {}
    }

    override fun observeUsers(): Flowable<List<UserSession>> {
        // Each subscription fetches the list once, stores it, then emits that single list and
        // completes, so the store only changes when someone subscribes.
        return SingleFlatMapPublisher(rxSingle(EmptyCoroutineContext) { pairedUserList() }) { users ->
            // Keeps the paired user list store in sync with the fetched list
            pairedUserListStoreConsumer.pairedUsers = users
            Flowable.just(users)
        }
    }
}
