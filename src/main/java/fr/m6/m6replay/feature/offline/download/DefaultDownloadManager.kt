/*
 * Tracks the offline-download status of each entity by merging two sources: ids saved in the local
 * database (contentIds) and the player downloader's per-entity state (playerLocalIds and its
 * DownloadState). computeStatus turns these into a Status, and updateStatus stores it and notifies
 * registered listeners when it changes. The init block waits for the downloader and the saved
 * content list, seeds both id sets, subscribes to downloader events and pushes the statuses to the
 * users download status store. enqueue saves content to the database before handing its asset to
 * the downloader, while delete removes it from the player first and then from the database.
 */
package fr.m6.m6replay.feature.offline.download

import app.content3.Content2
import app.content3.ContentInfo
import com.obnomex.component.layout.model.player.DrmConfig
import app.glue.DownloadCompleteObserver
import app.glue.DownloadErrorHandler
import download.DownloadBlockReason
import download.DownloadListener
import download.DownloadState
import download.DownloadManager2 as VideoDownloader
import fr.m6.m6replay.feature.offline.download.DownloadManager.Status
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import app.core.extensions.toUsersDownloadStatus
import app.tracking2.EventLogger as DownloadDatabaseTaggingPlan
import com.obnomex.utils.logging.StackTraceTaggingPlan
import app.timing.ClockRepository
import offline.status.UsersDownloadStatusStore as UsersDownloadStatusUpdater
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject

class DefaultDownloadManager @Inject constructor(
    getContentsInfoUseCase: GetContentsInfoUseCase,
    internal val videoDownloader: VideoDownloader,
    private val downloadDatabaseLocalVideoUseCase: DownloadDatabaseLocalVideoUseCase,
    private val deletePlayerLocalVideoUseCase: DeletePlayerLocalVideoUseCase,
    private val deleteDatabaseLocalVideoUseCase: DeleteDatabaseLocalVideoUseCase,
    private val usersDownloadStatusUpdater: UsersDownloadStatusUpdater,
    private val clockRepository: ClockRepository,
    private val stackTraceTaggingPlan: StackTraceTaggingPlan,
    internal val downloadDatabaseTaggingPlan: DownloadDatabaseTaggingPlan
) : DownloadManager {

    /**
     * Ids saved in the local database; a saved id that the player reports as Idle becomes
     * StorageError in computeStatus unless an enqueue or delete is running.
     */
    internal val contentIds = LinkedHashSet<String>()
    /**
     * Ids whose last reported player state was not Idle; resume, cancel and delete use it to
     * decide whether to involve the downloader.
     */
    internal val playerLocalIds = LinkedHashSet<String>()
    /**
     * Last computed status per entity; CanceledStatus is never stored, it is the absence of an
     * entry.
     */
    internal val statuses = LinkedHashMap<String, Status>()
    /**
     * Content id to download id, filled from the saved content list at startup; it is the key used
     * for the users download status store.
     */
    private val entityTypes = LinkedHashMap<String, String>()
    internal val listeners = CopyOnWriteArraySet<DownloadManager.Listener>()
    /**
     * Live save-then-download operation per entity; a non-disposed entry blocks a second enqueue
     * and makes computeStatus report Queued for a saved id the player reports as Idle.
     */
    private val downloadDisposables = LinkedHashMap<String, Disposable>()
    private val deletionDisposables = LinkedHashMap<String, Disposable>()

    init {
        // The zip emits only once the downloader is initialized and the content list is loaded. A
        // failed list load is reported and replaced by an empty list, so startup still runs with
        // player-only entities.
        Single.zip(
            awaitInitialization().toSingleDefault(Unit),
            getContentsInfoUseCase()
                .subscribeOn(Schedulers.io())
                .doOnError {
                    reportError(it, null)
                    downloadDatabaseTaggingPlan.logException(it)
                }
                .onErrorReturnItem(emptyList()),
            BiFunction { _: Unit, contentsInfo: List<ContentInfo> ->
                contentsInfo
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { contentsInfo ->
                contentIds.addAll(contentsInfo.map { it.contentId })
                entityTypes.putAll(contentsInfo.associate { it.contentId to it.downloadId })

                videoDownloader.addListener(object : DownloadListener {
                    override fun onStateChanged(entityId: String, downloadState: DownloadState) {
                        // Idle means the player no longer holds the entity; any other state keeps
                        // it in playerLocalIds, so delete will ask the player to remove it.
                        if (downloadState == DownloadState.Idle) {
                            playerLocalIds.remove(entityId)
                        } else {
                            playerLocalIds.add(entityId)
                        }
                        computeStatus(entityId, downloadState)
                    }

                    // The downloader's running state changed: listeners rebuild what they show from it.
                    override fun onStarted() {
                        // The copy-on-write set iterates over a snapshot, so the membership check
                        // skips a listener removed by an earlier callback in this same pass.
                        listeners.forEach { if (it in listeners) it.onDownloaderStarted() }
                    }

                    override fun onStopped() {}
                })

                val downloadIds = videoDownloader.downloadIds
                playerLocalIds.addAll(downloadIds)

                // Entities known only to the database or only to the player are tagged as errors
                (contentIds + downloadIds).forEach {
                    when (computeStatus(it, null)) {
                        Status.Error.StorageError -> downloadDatabaseTaggingPlan.trackFocus(it)
                        Status.Error.GenericError -> downloadDatabaseTaggingPlan.trackHover(it)
                        else -> Unit
                    }
                }

                // All statuses are loaded, send them to the users download status store
                usersDownloadStatusUpdater.reload()
                // getCurrentStatus recomputes expired Ready entries before they are published,
                // keyed by download id.
                usersDownloadStatusUpdater.putAllStatuses(
                    entityTypes.entries.associate { (entityId, downloadId) ->
                        downloadId to getCurrentStatus(entityId).toUsersDownloadStatus
                    }
                )

                // Added after the initial push so later changes reach the store one at a time. Ids
                // without an entityTypes entry are skipped, including one just set to
                // CanceledStatus, because updateStatus drops that entry before notifying.
                listeners.add(object : DownloadManager.Listener {
                    override fun onStatusChanged(entityId: String, status: Status) {
                        val downloadId = entityTypes[entityId]
                        if (downloadId != null) {
                            usersDownloadStatusUpdater.putStatus(
                                downloadId,
                                status.toUsersDownloadStatus
                            )
                        }
                    }

                    override fun onDownloaderStarted() {}
                })
            }
    }

    /**
     * Completes once the downloader has loaded its statuses (it reports that through onStopped).
     */
    private fun awaitInitialization(): Completable = Completable.create { emitter ->
        if (videoDownloader.canDownload) {
            emitter.onComplete()
        } else {
            videoDownloader.addListener(DownloadCompleteObserver(this, emitter))
        }
    }

    /**
     * Unlike getStatus, a Ready status whose expirationTimestamp is at or before now is
     * recomputed. For example, with expiration 1000 and now 1500, if the player still reports that
     * expired Ready state, resolveDownloadState makes it Stopped, which gives CompletedStatus for
     * a saved id.
     */
    private fun getCurrentStatus(entityId: String): Status {
        val status = statuses[entityId]
        return if (status is Status.Ready
            && status.expirationTimestamp != null
            && status.expirationTimestamp <= clockRepository.currentTimeMillis()
        ) {
            computeStatus(entityId, null)
        } else {
            status ?: Status.CanceledStatus
        }
    }

    override fun enqueue(entityId: String, entityType: String, section: String, fromUser: Boolean) {
        // A live operation for this entity makes a repeat call a no-op; a finished one was already
        // removed by doFinally.
        if (downloadDisposables[entityId]?.isDisposed == false) {
            // already in progress
            return
        }
        if (fromUser) {
            downloadDatabaseTaggingPlan.trackOpenItem(entityId)
        }
        // Cancel deletion in progress
        deletionDisposables.remove(entityId)?.dispose()

        // Download the layout from the server and save it into the local database
        downloadDatabaseLocalVideoUseCase.execute(entityId, entityType, section)
            .delaySubscription(awaitInitialization())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs as soon as the chain is subscribed, before the delayed database save
                // starts, so the entity shows Queued right away.
                downloadDisposables[entityId] = it
                updateStatus(entityId, Status.Queued(Status.Queued.QueuedReason.UnspecifiedQueuedReason))
            }
            .doOnSuccess {
                // Added before the status is computed below. If the player still reports Idle, the
                // live disposable then gives Queued rather than StorageError.
                contentIds.add(entityId)
                // The saved content's asset is handed to the player's downloader.
                val asset = (it as Content2).asset
                // DRM settings are copied field by field into a DrmConfig, or null when the asset
                // has none.
                videoDownloader.download(entityId, asset.reference, asset.drm?.let { drm ->
                    DrmConfig(drm.customerCode, drm.platform, drm.serviceCode, drm.contentId, drm.contentType, drm.uid, drm.uidType)
                }, false)
                computeStatus(entityId)
            }
            // A refused download (quota, subscription, ...) takes the status of its refusal.
            .doOnError { DownloadErrorHandler(this, entityId)(it) }
            .doFinally {
                // Runs on success, error or dispose, which allows a later enqueue for this entity.
                downloadDisposables.remove(entityId)
            }
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
    }

    override fun pauseAll() {
        // First copy the set to be able to remove entities while iterating
        val entityIds: Set<String> = statuses.keys.toHashSet()
        for (entityId in entityIds) {
            delete(entityId)
        }
    }

    override fun delete(entityId: String) {
        if (deletionDisposables[entityId]?.isDisposed == false) {
            // already in progress
            return
        }

        // cancel operations in progress
        downloadDisposables.remove(entityId)?.dispose()

        // The player is asked to delete only ids it holds, and the database only ids it saved;
        // either side may be an immediate completion.
        val deletePlayerVideo = if (playerLocalIds.contains(entityId)) {
            deletePlayerLocalVideoUseCase.execute(entityId)
                .subscribeOn(AndroidSchedulers.mainThread())
        } else {
            Completable.complete()
        }
        val deleteDatabaseVideo = if (contentIds.contains(entityId)) {
            deleteDatabaseLocalVideoUseCase.execute(entityId)
                .subscribeOn(Schedulers.io())
                .doOnError { downloadDatabaseTaggingPlan.logError(it, entityId) }
        } else {
            Completable.complete()
        }

        // The database deletion runs only after the player deletion completes; a player failure
        // skips it.
        deletePlayerVideo.andThen(deleteDatabaseVideo)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // The id sets are changed on the main thread. CanceledStatus then drops the entity
                // from statuses and entityTypes.
                playerLocalIds.remove(entityId)
                contentIds.remove(entityId)
                updateStatus(entityId, Status.CanceledStatus)
            }
            .doOnSubscribe {
                deletionDisposables[entityId] = it
                // While the deletion runs, the entity shows FailedStatus, the same status
                // computeStatus gives a database-only entity with a live deletion.
                updateStatus(entityId, Status.FailedStatus)
            }
            .doFinally {
                deletionDisposables.remove(entityId)
            }
            .doOnError {
                // After a failure, the status is rebuilt from what the sets and the player still
                // report.
                reportError(it, entityId)
                computeStatus(entityId)
            }
            .onErrorComplete()
            .subscribe()
    }

    override fun resume(entityId: String) {
        // Player-held entities are restarted in the downloader; an entity only Paused locally by
        // cancel goes back to Queued without touching the player.
        if (playerLocalIds.contains(entityId)) {
            videoDownloader.start(entityId)
        } else if (getCurrentStatus(entityId) is Status.Paused) {
            updateStatus(entityId, Status.Queued(Status.Queued.QueuedReason.UnspecifiedQueuedReason))
        }
    }

    override fun cancel(entityId: String) {
        if (playerLocalIds.contains(entityId)) {
            // Stops the player's download, keeping what was downloaded (resume starts it again).
            videoDownloader.pause(entityId)
        } else if (getCurrentStatus(entityId) is Status.Queued) {
            // A Queued entity the player does not hold yet is marked Paused with progress 0, which
            // resume later turns back into Queued.
            updateStatus(entityId, Status.Paused(0))
        }
    }

    override fun getStatuses(): Map<String, Status> {
        // Returns a copy, so callers cannot change statuses through it.
        return statuses.toMap()
    }

    override fun addListener(listener: DownloadManager.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: DownloadManager.Listener) {
        listeners.remove(listener)
    }

    override fun retry(entityId: String) {
        computeStatus(entityId, null)
    }

    override fun resumeAll() {
        // Lets every download waiting for Wi-Fi go on over any network.
        videoDownloader.isWifiOnly = false
    }

    override fun getStatus(entityId: String): Status {
        // Reads the stored status without the expiry check that getCurrentStatus does.
        return statuses[entityId] ?: Status.CanceledStatus
    }

    override fun isRunning(): Boolean {
        return videoDownloader.isRunning
    }

    /**
     * A Ready state whose license expired at or before now becomes Stopped. For example,
     * expiration 1000 with now 1000 gives Stopped, while a null expiration stays Ready.
     */
    internal fun resolveDownloadState(downloadState: DownloadState): DownloadState {
        return if (downloadState is DownloadState.Ready
            && downloadState.licenseExpirationDate != null
            && downloadState.licenseExpirationDate <= clockRepository.currentTimeMillis()
        ) {
            DownloadState.Stopped
        } else {
            downloadState
        }
    }

    internal fun reportError(throwable: Throwable, entityId: String?) {
        // The entity id is added to the report only when one is known; startup errors pass null.
        val params = if (entityId == null) {
            emptyMap()
        } else {
            mapOf("entityId" to entityId)
        }
        stackTraceTaggingPlan.report(throwable, params)
    }

    internal fun updateStatus(entityId: String, status: Status) {
        // A missing entry counts as CanceledStatus, so setting CanceledStatus on an unknown id
        // notifies nobody.
        val oldStatus = statuses[entityId] ?: Status.CanceledStatus
        if (status != Status.CanceledStatus) {
            statuses[entityId] = status
        } else {
            statuses.remove(entityId)
            entityTypes.remove(entityId)
        }

        // Listeners are notified only when the status is not equal to the old one; the membership
        // check skips listeners removed partway through the loop.
        if (oldStatus != status) {
            listeners.forEach { listener ->
                if (listener in listeners) {
                    listener.onStatusChanged(entityId, status)
                }
            }
        }
    }

    /**
     * The player state, given or read from the downloader when null, is mapped to a Status, and
     * database membership then decides the result. Idle for an unsaved id removes it. Idle for a
     * saved id gives Queued while enqueue runs, FailedStatus while delete runs, and StorageError
     * otherwise. Any other state for an unsaved id gives GenericError. Otherwise the mapped status
     * stands.
     */
    internal fun computeStatus(entityId: String, downloadState: DownloadState? = null): Status {
        val isOfflineDownloaded = entityId in contentIds
        val playerDownloadState = resolveDownloadState(
            downloadState ?: videoDownloader.getState(entityId)
        )

        val newStatus = when (playerDownloadState) {
            is DownloadState.Downloading -> Status.Downloading(playerDownloadState.progress)
            DownloadState.Stopped -> Status.CompletedStatus
            is DownloadState.Failed -> Status.Error.ProgressError.Unknown(playerDownloadState.progress)
            DownloadState.Idle -> Status.CanceledStatus
            is DownloadState.Paused -> Status.Paused(playerDownloadState.progress)
            is DownloadState.Queued -> Status.Queued(
                when (val reason = playerDownloadState.reason) {
                    // Block reasons collapse to a QueuedReason; only TooManyDownloads keeps a
                    // value, its concurrent download limit.
                    DownloadBlockReason.WaitingForNetwork -> Status.Queued.QueuedReason.WaitingForNetworkReason
                    is DownloadBlockReason.TooManyDownloads -> Status.Queued.QueuedReason.TooManyConcurrentDownloads(
                        reason.maxConcurrentDownload
                    )
                    // Waiting for wifi is waiting for a network the download may use.
                    DownloadBlockReason.WaitingForWifi -> Status.Queued.QueuedReason.WaitingForNetworkReason
                    DownloadBlockReason.DeviceBusy -> Status.Queued.QueuedReason.UnspecifiedQueuedReason
                }
            )
            is DownloadState.Ready -> Status.Ready(playerDownloadState.licenseExpirationDate)
            DownloadState.Completed, DownloadState.Restarting -> Status.IdleStatus
            DownloadState.Removing -> Status.FailedStatus
        }

        var currentStatus: Status = newStatus
        if (!isOfflineDownloaded && newStatus == Status.CanceledStatus) {
            // unknown entity, remove it from the status list
            updateStatus(entityId, newStatus)
            return newStatus
        }
        if (isOfflineDownloaded && newStatus == Status.CanceledStatus) {
            // entity in the database but not in the player
            currentStatus = if (downloadDisposables[entityId]?.isDisposed == false) {
                Status.Queued(Status.Queued.QueuedReason.UnspecifiedQueuedReason)
            } else if (deletionDisposables[entityId]?.isDisposed == false) {
                Status.FailedStatus
            } else {
                // database error
                Status.Error.StorageError
            }
        }
        if (!isOfflineDownloaded && newStatus != Status.CanceledStatus) {
            // entity in the player but not in the database
            currentStatus = Status.Error.GenericError
        }
        // The result is stored, or removed when it is CanceledStatus, and also returned; the
        // startup tagging branches on that returned value.
        updateStatus(entityId, currentStatus)
        return currentStatus
    }
}
