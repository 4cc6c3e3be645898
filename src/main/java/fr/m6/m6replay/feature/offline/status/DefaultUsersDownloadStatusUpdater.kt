package fr.m6.m6replay.feature.offline.status

import app.policy.ConsentRequester
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import offline.status.UsersDownloadStatusStore
import app.action.CallbackRegistry
import fr.m6.m6replay.feature.offline.download.IsDownloadToGoEnabledObservableUseCase
import fr.m6.m6replay.feature.offline.status.model.UsersDownloadStatus
import fr.m6.m6replay.feature.offline.status.usecase.ReplaceAllRemoteDownloadStatusesUseCase
import fr.m6.m6replay.feature.offline.status.usecase.UpdateRemoteDownloadStatusUseCase
import fr.m6.m6replay.user.IsUserConnectedUseCase
import fr.m6.m6replay.user.UserConnectionChangeUseCase
import io.reactivex.internal.functions.Functions
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import pagination.Targets

/**
 * Sends local download statuses to the server one id at a time or as a full replacement. State
 * changes arrive through main-thread observers or the main-thread executor (whenReady).
 */
class DefaultUsersDownloadStatusUpdater @Inject constructor(
    userConnectionChangeUseCase: UserConnectionChangeUseCase,
    isDownloadToGoEnabledObservableUseCase: IsDownloadToGoEnabledObservableUseCase,
    private val mainThreadExecutor: CallbackRegistry,
    private val updateGivenDownloadStatusesUseCase: UpdateRemoteDownloadStatusUseCase,
    private val replaceAllRemoteDownloadStatusesUseCase: ReplaceAllRemoteDownloadStatusesUseCase,
    private val isUserConnectedUseCase: IsUserConnectedUseCase,
    private val connectivityChecker: ConsentRequester
) : UsersDownloadStatusStore {

    /**
     * Set to `true` when the user requests a full reload.
     */
    private var started = false

    /**
     * Follows the downloads-to-go observable; no request is sent while it is false.
     */
    private var downloadToGoEnabled: Boolean = false

    /**
     * Set to `true` when a full sync is requested.
     */
    private var syncing = false

    /**
     * All statuses that have been marked as changed and a corresponding sync has not been
     * triggered yet.
     */
    private val changedIds = LinkedHashSet<String>()

    /**
     * Currently modified statuses, the effective statuses to sync on a full sync.
     */
    private val statuses = LinkedHashMap<String, UsersDownloadStatus>()

    /**
     * The full sync request in progress.
     */
    private var pendingSync: Disposable? = null

    /**
     * The single requests that are currently in progress.
     */
    internal val pendingUpdates = LinkedHashMap<String, Disposable>()

    /**
     * Completables that will be set to complete only once other requests are finished.
     */
    private val pendingCompletables = LinkedHashSet<CompletableEmitter>()

    init {
        // Subscribe to user status updates
        userConnectionChangeUseCase.userState
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { isConnected ->
                    // Cancel all updates
                    if (!isConnected) {
                        // Requests are cancelled and waiters released, but changedIds and syncing
                        // are kept so a later sync resends them.
                        clearPendingSync()
                        completePendingCompletables()
                    } else {
                        syncIfReady()
                    }
                },
                io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
            )

        // Subscribe to connectivity updates
        connectivityChecker.requestConsent { hasConsent ->
            if (!hasConsent) {
                clearPendingSync()
                completePendingCompletables()
            } else {
                syncIfReady()
            }
        }

        val isDownloadToGoEnabledObservable = isDownloadToGoEnabledObservableUseCase(
            target = Targets.DOWNLOADS
        )
        isDownloadToGoEnabledObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isEnabled ->
                    this@DefaultUsersDownloadStatusUpdater.downloadToGoEnabled = isEnabled
                    syncIfReady()
                },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
    }

    override fun reload() {
        started = true
        syncIfReady()
    }

    override fun observeStatus(): Completable = Completable.create { emitter ->
        // When emitter is disposed, it is no longer interested in the result
        // So we can safely remove it from the list
        emitter.setDisposable(Disposables.fromAction { pendingCompletables.remove(emitter) })
        pendingCompletables.add(emitter)
        // If there is no pending sync or updates, we can consider the status gathering as complete
        if (hasNoInFlightUpdates()) {
            // This also completes at once before any reload, since nothing is in flight then.
            completePendingCompletables()
        }
    }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Cleans up all existing active requests to the server.
     */
    private fun clearPendingSync() {
        pendingUpdates.forEach { it.value.dispose() }
        pendingUpdates.clear()

        pendingSync?.dispose()
        pendingSync = null
    }

    /**
     * Triggers a new sync after a change or a reload request.
     */
    private fun syncIfReady() {
        // Nothing to do before a reload, or without changes nor a requested sync
        if (!started || (changedIds.isEmpty() && !syncing)) {
            return
        }

        sync()
    }

    /**
     * Signal each [CompletableEmitter] in [pendingCompletables] that the operation has completed
     * only if there are no more requests in progress. The requests can be the final sync request
     * or a single item update if there are no pending sync.
     */
    internal fun completePendingCompletables() {
        // Defer any call to onComplete until there are no pending requests
        if (hasNoInFlightUpdates()) {
            pendingCompletables.forEach {
                if (!it.isDisposed()) {
                    it.onComplete()
                }
            }

            pendingCompletables.clear()
        }
    }

    /**
     * Returns `true` if it is valid to sync, which is if:
     *  - user is connected
     *  - user has internet
     *  - download to go is enabled
     */
    private fun isSyncAllowed() = isUserConnectedUseCase.isConnected() && connectivityChecker.hasConsent() && downloadToGoEnabled

    /**
     * Returns `false` if there are pending requests for sync or any single update.
     */
    private fun hasNoInFlightUpdates(): Boolean = !(pendingSync?.isDisposed() == false) && pendingUpdates.values.all { it.isDisposed() }

    private fun sync() {
        // Mark a full sync as requested
        syncing = true

        // syncing stays true here, so the next reconnect, consent or enable event retries through
        // syncIfReady.
        if (!isSyncAllowed()) {
            return
        }
        // Single updates are cancelled because the full replacement also carries their statuses.
        clearPendingSync()

        // Only ids present when the request starts leave changedIds on success; ids added during
        // the request stay pending.
        val syncedIds = statuses.keys.toList()
        replaceAllRemoteDownloadStatusesUseCase(statuses)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable -> pendingSync = disposable }
            .doOnComplete {
                pendingSync = null
                syncing = false
                changedIds.removeAll(syncedIds)
                completePendingCompletables()
            }
            .doOnError {
                // syncing and changedIds are kept, so the next trigger retries the full sync.
                pendingSync = null
                completePendingCompletables()
            }
            .subscribe()
    }

    override fun clear() {
        mainThreadExecutor.whenReady {
            // Nothing is sent while another request is in flight or nothing is pending; statuses
            // are never emptied here.
            if ((changedIds.isNotEmpty() || syncing) && hasNoInFlightUpdates()) {
                sync()
            }
        }
    }

    override fun putStatus(id: String, status: UsersDownloadStatus) {
        mainThreadExecutor.whenReady {
            // Check whether this status changed
            val hasChanged = statuses[id] != status
            statuses[id] = status
            // Putting an unchanged status again still sends it if its id is pending from an
            // earlier failed request.
            if (hasChanged || id in changedIds) {
                changedIds.add(id)

                // Example: with ids "a" and "b" both pending, or one change while a sync runs, a
                // full sync is made; a lone change uses a per-id update.
                if (pendingSync?.isDisposed() == false || syncing || changedIds.size > 1) {
                    // A sync is in progress or requested, or several statuses changed: do a full sync
                    sync()
                } else if (isSyncAllowed()) {
                    // Cancels an earlier update for this id so only the latest status is sent.
                    pendingUpdates.remove(id)?.dispose()
                    updateGivenDownloadStatusesUseCase(id, status)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { disposable ->
                            pendingUpdates[id] = disposable
                        }
                        // When the update ends, the status gatherer finishes only if there is no pending sync
                        // If there is, it will be completed with it
                        .doOnComplete {
                            pendingUpdates.remove(id)
                            changedIds.remove(id)
                            completePendingCompletables()
                        }
                        .doOnError {
                            pendingUpdates.remove(id)
                            // On failure the id stays in changedIds, so the next change of any id
                            // goes through a full sync.
                            completePendingCompletables()
                        }
                        .subscribe()
                }
            }
        }
    }

    override fun putAllStatuses(statuses: Map<String, UsersDownloadStatus>) {
        mainThreadExecutor.whenReady {
            // Ids missing from the argument are dropped from the local statuses.
            this.statuses.clear()
            this.statuses.putAll(statuses)

            // Every status is marked as changed and a full sync is made
            changedIds.clear()
            changedIds.addAll(statuses.keys)
            // sync is called directly, so this runs even before reload has set started.
            sync()
        }
    }
}
