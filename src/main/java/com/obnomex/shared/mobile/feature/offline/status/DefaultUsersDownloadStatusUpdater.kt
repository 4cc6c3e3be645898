/*
 * Keeps download statuses in memory and sends the whole map to the remote side through a
 * replace-all use case, handling results on the Android main thread. A send is triggered when the
 * user connection changes, or when download-to-go becomes enabled while an earlier send is still
 * unfinished. It only runs when the user is connected, internet is available and the connectivity
 * listener has reported the current network as allowed. The running call is kept as a disposable
 * so each new send cancels the previous one. Waiting completable emitters are completed once
 * nothing is running.
 */
package com.obnomex.shared.mobile.feature.offline.status

import com.obnomex.feature.offline.domain.mobile.status.ReplaceAllRemoteDownloadStatusesUseCase
import com.obnomex.feature.offline.domain.mobile.status.UpdateRemoteDownloadStatusUseCase
import com.obnomex.feature.offline.domain.mobile.status.model.UsersDownloadStatus
import com.obnomex.shared.common.manager.AndroidConnectivityChecker
import com.obnomex.shared.common.user.IsUserConnectedUseCase
import com.obnomex.shared.common.user.UserConnectionChangeUseCase
import com.obnomex.shared.mobile.feature.offline.download.IsDownloadToGoEnabledObservableUseCase

import app.action.CallbackRegistry as MainThreadExecutor

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import network.ConnectivityChecker

import offline.status.UsersDownloadStatusStore as UsersDownloadStatusUpdater

class DefaultUsersDownloadStatusUpdater @Inject constructor(
    userConnectionChangeUseCase: UserConnectionChangeUseCase,
    isDownloadToGoEnabledObservableUseCase: IsDownloadToGoEnabledObservableUseCase,
    val mainThreadExecutor: MainThreadExecutor,
    val updateGivenDownloadStatusesUseCase: UpdateRemoteDownloadStatusUseCase,
    val replaceAllRemoteDownloadStatusesUseCase: ReplaceAllRemoteDownloadStatusesUseCase,
    val isUserConnectedUseCase: IsUserConnectedUseCase,
    val connectivityChecker: ConnectivityChecker,
) : UsersDownloadStatusUpdater {

    /**
     * Sent in full on every update; the keys are snapshotted when a send starts.
     */
    val statuses = LinkedHashMap<String, UsersDownloadStatus>()
    val pendingRequests = LinkedHashMap<String, Disposable>()
    /**
     * Ids changed since the last successful send; a non-empty set lets requestUpdate send even
     * when updatePending is false.
     */
    val changedStatusIds = LinkedHashSet<String>()

    // Emitters waiting for all running updates to end
    val pendingSubscriptions = LinkedHashSet<CompletableEmitter>()

    /**
     * Disposable of the running replace-all call; null or disposed means no call is in flight,
     * which is what isIdle checks.
     */
    var pendingUpdate: Disposable? = null

    var downloadToGoEnabled = false
    /**
     * Set on every send attempt and cleared only on success, so a blocked or failed send is
     * retried on the next trigger.
     */
    var updatePending = false
    /**
     * Starts false, so nothing is sent until the connectivity listener reports true.
     */
    var allowedOnCurrentNetwork = false

    init {
        userConnectionChangeUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Cancels the running call first, so results from the previous connection state
                // are dropped before a new send starts.
                cancelUpdates()
                requestUpdate()
            }

        (connectivityChecker as AndroidConnectivityChecker).addConnectivityListener { allowedOnCurrentNetwork = it }

        isDownloadToGoEnabledObservableUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                downloadToGoEnabled = it
                if (downloadToGoEnabled && updatePending) {
                    requestUpdate()
                }
            }
    }

    fun cancelUpdates() {
        pendingRequests.values.forEach { it.dispose() }
        pendingRequests.clear()

        pendingUpdate?.apply { dispose() }
        pendingUpdate = null
    }

    fun requestUpdate() {
        // For example, with download-to-go enabled, no changed ids and updatePending false,
        // nothing is sent.
        if (downloadToGoEnabled && (changedStatusIds.isNotEmpty() || updatePending)) {
            sendStatusUpdates()
        }
    }

    // Completes the waiting emitters once nothing is running anymore
    fun disposePendingSubscriptions() {
        if (isIdle()) {
            pendingSubscriptions.forEach {
                if (!it.isDisposed) {
                    it.onComplete()
                }
            }
            pendingSubscriptions.clear()
        }
    }

    fun isSyncAllowed(): Boolean {
        return isUserConnectedUseCase() &&
            connectivityChecker.hasInternetAvailable() &&
            allowedOnCurrentNetwork
    }

    fun isIdle(): Boolean =
        pendingUpdate.let { update -> update == null || update.isDisposed } &&
            pendingRequests.values.all { it.isDisposed }

    fun sendStatusUpdates() {
        updatePending = true

        // updatePending is already true at this point, so a send blocked here runs again on the
        // next trigger.
        if (!isSyncAllowed()) return

        cancelUpdates()

        // Only these ids are cleared on success; ids marked as changed after this snapshot stay
        // pending.
        val statusIds = statuses.keys.toList()

        replaceAllRemoteDownloadStatusesUseCase(statuses)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable ->
                pendingUpdate = disposable
            }
            .doOnComplete {
                pendingUpdate = null
                updatePending = false
                for (mediaId in statusIds) {
                    changedStatusIds.remove(mediaId)
                }
                disposePendingSubscriptions()
            }
            .doOnError {
                // updatePending is left true, so the failed send is retried on the next trigger.
                pendingUpdate = null
                disposePendingSubscriptions()
            }
            .subscribe()
    }
}
