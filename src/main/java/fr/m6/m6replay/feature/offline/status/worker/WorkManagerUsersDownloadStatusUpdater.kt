/*
 * Keeps the latest status for each download id in memory and mirrors the whole map to the remote
 * side through one unique WorkManager job. updateStatus records the change and queries the unique
 * work asynchronously. Its listener enqueues a sync only if no newer update came in and no tagged
 * sync work is still unfinished. replaceStatuses swaps the whole map, cancels tagged work and
 * enqueues straight away. Each enqueued job carries a snapshot of the map as two parallel arrays,
 * read by RemoteDownloadStatusSynchronizeWorker.
 */
package fr.m6.m6replay.feature.offline.status.worker

import android.os.Handler
import android.os.Looper
import androidx.work.ExistingWorkPolicy
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import offline.status.UsersDownloadStatusStore as UsersDownloadStatusUpdater
import com.google.common.util.concurrent.ListenableFuture
import fr.m6.m6replay.feature.offline.status.model.UsersDownloadStatus
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class WorkManagerUsersDownloadStatusUpdater(
    private val workManager: WorkManager
) : UsersDownloadStatusUpdater {

    companion object {
        private const val TAG_SYNC_STATUS = "sync-status"
        private const val NAME_SYNC_ALL_STATUSES = "sync-status-all"

        private const val KEY_DOWNLOAD_ID_LIST = "DOWNLOAD_ID_LIST"
        private const val KEY_STATUS_LIST = "STATUS_LIST"

        private const val BACKOFF_DELAY = 30L
    }

    /**
     * Source of every sync payload. The listener reads it again when it runs, so it sends the
     * newest map rather than the one current at the call.
     */
    private val statusesByDownloadId = mutableMapOf<String, UsersDownloadStatus>()
    /**
     * Listener callbacks are posted to the main looper, so the query results are handled on the
     * main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val mainExecutor = Executor { command ->
        mainHandler.post(command)
    }

    /**
     * Only the most recent work-info query is kept, so an older query can be cancelled when a
     * newer change arrives.
     */
    private var pendingSync: ListenableFuture<List<WorkInfo>>? = null

    override fun updateStatus(downloadId: String, status: UsersDownloadStatus) {

        // The map is written even when the status did not change, but an unchanged status
        // schedules nothing.
        val previousStatus = statusesByDownloadId[downloadId]
        statusesByDownloadId[downloadId] = status

        if (previousStatus == status) {
            return
        }

        // Cancelling the earlier query makes its listener return early, so a quick run of changes
        // leads to at most one enqueue from the latest one.
        pendingSync?.cancel(true)
        pendingSync = workManager
            .getWorkInfosForUniqueWork(NAME_SYNC_ALL_STATUSES)
            .also { listenableFuture ->
                listenableFuture.addListener({
                    // Check that new update has not replaced this one
                    if (listenableFuture.isCancelled || statusesByDownloadId[downloadId] != status) {
                        return@addListener
                    }

                    // Any tagged sync work that is not finished blocks a new enqueue.
                    val workInProgress = listenableFuture.get().any {
                        it.tags.contains(TAG_SYNC_STATUS) &&
                                !it.state.isFinished
                    }

                    // While tagged work is unfinished nothing is enqueued here, and the change
                    // stays only in the map until a later update or replaceStatuses.
                    if (!workInProgress) {
                        enqueueSyncWork(statusesByDownloadId)
                    }
                }, mainExecutor)
            }
    }

    override fun replaceStatuses(statuses: Map<String, UsersDownloadStatus>) {
        statusesByDownloadId.clear()
        statusesByDownloadId.putAll(statuses)
        // Unlike updateStatus, this path does not wait for running work; it cancels it and
        // enqueues the new full set.
        workManager.cancelAllWorkByTag(TAG_SYNC_STATUS)
        enqueueSyncWork(statuses)
    }

    /**
     * REPLACE means a pending job under the same unique name is dropped for this one. Keys and
     * values come from the same map, so their arrays line up index by index. The job needs a
     * connected network, and retries back off exponentially from 30 seconds.
     */
    private fun enqueueSyncWork(statuses: Map<String, UsersDownloadStatus>): Operation =
        workManager
            .beginUniqueWork(
                NAME_SYNC_ALL_STATUSES,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<RemoteDownloadStatusSynchronizeWorker>()
                    .setInputData(
                        workDataOf(
                            KEY_DOWNLOAD_ID_LIST to statuses.keys.toTypedArray(),
                            KEY_STATUS_LIST to statuses.values.map { it.value }.toTypedArray()
                        )
                    )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInitialDelay(0L, TimeUnit.MILLISECONDS)
                    .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        BACKOFF_DELAY,
                        TimeUnit.SECONDS
                    )
                    // Adds the tags to the request
                    .also { listOf(TAG_SYNC_STATUS).forEach(it::addTag) }
                    .build()
            )
            .enqueue()
}
