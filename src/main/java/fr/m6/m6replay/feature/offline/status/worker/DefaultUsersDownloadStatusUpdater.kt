/*
 * Keeps the latest download status for each key and pushes it to a remote service. It sends either
 * one key at a time or a full replacement, and only while the user is connected and the network is
 * up. All state changes are posted to the main looper, so the maps and sets are touched on one
 * thread. Keys that cannot be sent stay pending until a full sync, which runs on reconnection or
 * on user events once enabled. Callers of observeUpdates wait until no replace-all or per-key
 * request is in flight.
 */
package fr.m6.m6replay.feature.offline.status.worker

import android.os.Handler
import android.os.Looper
import network.ConnectivityChecker
import offline.status.UsersDownloadStatusStore as UsersDownloadStatusUpdater
import fr.m6.m6replay.feature.offline.status.model.UsersDownloadStatus
import fr.m6.m6replay.feature.offline.status.usecase.ReplaceAllRemoteDownloadStatusesUseCase
import fr.m6.m6replay.feature.offline.status.usecase.UpdateRemoteDownloadStatusUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.Executor
import user.UserStore

class DefaultUsersDownloadStatusUpdater(
        updateGivenDownloadStatusesUseCase: UpdateRemoteDownloadStatusUseCase,
        replaceAllRemoteDownloadStatusesUseCase: ReplaceAllRemoteDownloadStatusesUseCase,

        private val userStore: UserStore,

        private val connectivityChecker: ConnectivityChecker
) : UsersDownloadStatusUpdater {
    private val updateUseCase = updateGivenDownloadStatusesUseCase
    private val replaceAllUseCase = replaceAllRemoteDownloadStatusesUseCase

    /**
     * Latest status for every key ever given to updateStatus; entries are never removed, and a
     * full sync sends the whole map.
     */
    private val statuses = mutableMapOf<String, UsersDownloadStatus>()

    /**
     * In-flight per-key updates; a new update for the same key replaces the stored entry.
     */
    private val downloadSubscriptions = mutableMapOf<String, Disposable>()
    private var statusSubscription: Disposable? = null

    /**
     * Keys whose latest status has not reached the remote yet, e.g. updateStatus("a", s) while
     * offline leaves {a} here until a full sync completes.
     */
    private val pendingKeys = mutableSetOf<String>()
    /**
     * Observers from observeUpdates waiting for isIdle to become true.
     */
    private val pendingCompletables = mutableSetOf<CompletableEmitter>()

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posting every mutation to the main looper keeps the collections above on the main thread,
     * the same thread the observeOn(mainThread) callbacks use.
     */
    private val executor = Executor { command ->
        mainHandler.post(command)
    }

    /**
     * Gates both user-event and connectivity reactions; setEnabled only flips it and starts no
     * sync by itself.
     */
    private var enabled = false
    /**
     * Set on every sync request and cleared only when a replace-all completes, so a sync blocked
     * by a missing connection is retried on reconnect.
     */
    private var syncPending = false



    init {
        // Reacts to users events and triggers synchronization (replaceAll) if the user is connected
        userStore
                .connectStatusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { enabled }
                .subscribe { syncStatuses() }

        connectivityChecker.addListener { connected -> onConnectedStatusChanged(connected) }
    }

    private fun onConnectedStatusChanged(connected: Boolean) {
        if (enabled) {
            if (connected) {

                // Sync again if items are pending or a sync was requested
                if (pendingKeys.isNotEmpty() || syncPending) {
                    syncStatuses()
                }
            } else {
                // Connection lost; in-flight per-key updates are re-marked pending before cancelling
                pendingKeys.addAll(downloadSubscriptions.filter { !it.value.isDisposed && statuses.containsKey(it.key) }.keys)
                // This also cancels the replace-all; syncPending stays true if it had not
                // completed, so reconnection repeats it.
                cancelDownloads()
                // With everything disposed the updater is idle, so waiting observers complete
                // instead of waiting through the offline period.
                notifyCompletables()
            }
        }
    }

    private fun notifyCompletables() {
        // Completes waiters only when nothing is in flight; otherwise they stay queued for a later
        // call from a finished request or flush.
        if (isIdle()) {
            for (completable in pendingCompletables) {
                if (!completable.isDisposed) {
                    completable.onComplete()
                }
            }
            pendingCompletables.clear()
        }
    }

    private fun cancelDownloads() {
        for (subscription in downloadSubscriptions.values) {
            subscription.dispose()
        }
        downloadSubscriptions.clear()
        statusSubscription?.dispose()
        statusSubscription = null
    }

    private fun syncStatuses() {
        syncPending = true
        if (!canSync()) {
            return
        }

        // Per-key updates are dropped because the replace-all sends every stored status anyway.
        cancelDownloads()

        // Snapshot taken before sending, so keys added while the request runs stay pending and get
        // another sync.
        val keys = statuses.keys.toList()
        replaceAllUseCase.execute(statuses)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { statusSubscription = it }
                .doOnComplete {
                    syncPending = false
                    pendingKeys.removeAll(keys)
                }
                .doFinally {
                    statusSubscription = null
                    notifyCompletables()
                }
                .subscribe()
    }

    override fun updateStatus(key: String?, status: UsersDownloadStatus) {
        executor.execute {
            // A null key is ignored entirely.
            if (key != null) {
                pendingKeys.remove(key)

                statuses[key] = status

                if (canSync()) {
                    downloadSubscriptions[key] = updateUseCase.execute(status)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ executor.execute { notifyCompletables() } }, { executor.execute { notifyCompletables() } })
                } else {
                    // Left for the next full sync, which sends the status stored above.
                    pendingKeys.add(key)
                }
            }
        }
    }

    private fun canSync(): Boolean {
        // Both the user session and the network must be up.
        return userStore.isConnected && connectivityChecker.isConnected()
    }

    override fun updateStatuses(statuses: Map<String, UsersDownloadStatus>?) {
        executor.execute {
            // Unlike updateStatus, the batch is neither stored in statuses nor marked pending, so
            // nothing here resends it when the check fails.
            if (statuses != null && canSync()) {
                for (status in statuses) {
                    downloadSubscriptions[status.key] = updateUseCase.execute(status.value)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ executor.execute { notifyCompletables() } }, { executor.execute { notifyCompletables() } })
                }
            }
        }
    }

    override fun observeUpdates(): Completable {
        // Completes at once if already idle when subscribed, otherwise on the next idle
        // notification; subscribing on the main thread keeps the emitter set on that thread.
        return Completable
                .create { emitter ->
                    pendingCompletables.add(emitter)
                    notifyCompletables()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun flush() {
        executor.execute {
            notifyCompletables()
        }
    }

    override fun isIdle(): Boolean {
        // An empty per-key map counts as idle, since all() on no elements is true.
        return (statusSubscription == null || statusSubscription!!.isDisposed) && downloadSubscriptions.values.all { it.isDisposed }
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
