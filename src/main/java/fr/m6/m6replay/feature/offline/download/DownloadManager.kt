/*
 * Defines how callers drive offline downloads and observe them. enqueue starts work for an entity
 * id, and per-entity or global calls pause, resume, retry, cancel or delete it. getStatus,
 * getStatuses or registered listeners report a Status. Status is a sealed hierarchy, so a when
 * over it must handle every branch, including the nested Error, Layout, ProgressError and Queued
 * cases. Listeners get status changes per entity, while onError also carries the program id.
 */
package fr.m6.m6replay.feature.offline.download

interface DownloadManager {

    interface Listener {

        fun onStatusChanged(entityId: String, status: Status)

        // Optional callback, does nothing unless overridden
        fun onError(programId: String, entityId: String) {}
        fun onDownloaderStarted()
    }

    sealed class Status {
        object IdleStatus : Status()
        object CompletedStatus : Status()
        object CanceledStatus : Status()
        object FailedStatus : Status()
        data class Downloading(val progress: Int) : Status()
        data class Paused(val progress: Int) : Status()
        data class Ready(val expirationTimestamp: Long?) : Status()

        /**
         * Error nests three kinds: plain storage or generic failures, Layout failures that carry
         * an Action, and ProgressError failures with or without a progress value.
         */
        sealed class Error : Status() {
            object StorageError : Error()
            object GenericError : Error()

            /**
             * Every Layout subtype overrides action, so code can read it without knowing which
             * refusal occurred.
             */
            sealed class Layout : Error() {
                abstract val action: Action

                enum class Action {
                    Cancelable, Partial, Downloaded, Playable
                }

                data class SubscriptionRequired(override val action: Action) : Layout()
                data class Disabled(override val action: Action) : Layout()
                data class GeoBlocked(override val action: Action) : Layout()
                data class LimitOwnerReached(override val action: Action) : Layout()
                data class LimitContentReached(override val action: Action) : Layout()
                data class NoConnectivity(override val action: Action) : Layout()
                data class Unknown(override val action: Action) : Layout()
            }

            sealed class ProgressError : Error() {
                object UnknownErrorWithoutProgress : ProgressError()
                data class Unknown(val progress: Int) : ProgressError()
            }
        }

        data class Queued(val reason: QueuedReason) : Status() {

            /**
             * QueuedReason is sealed like Status; only TooManyConcurrentDownloads carries data,
             * the limit it hit.
             */
            sealed class QueuedReason {
                object UnspecifiedQueuedReason : QueuedReason()
                object WaitingForNetworkReason : QueuedReason()
                object WaitingForSlotReason : QueuedReason()
                data class TooManyConcurrentDownloads(val maxConcurrentDownloads: Int) : QueuedReason()
            }
        }

    }

    fun enqueue(
        programId: String,
        entityId: String,
        mediaUrl: String,
        isHighQuality: Boolean,
    )

    fun pauseAll()
    fun resumeAll()

    fun cancel(entityId: String)

    fun resume(entityId: String)

    fun retry(entityId: String)

    fun getStatus(entityId: String): Status

    fun delete(entityId: String)

    fun isRunning(): Boolean

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    fun getStatuses(): Map<String, Status>
}
