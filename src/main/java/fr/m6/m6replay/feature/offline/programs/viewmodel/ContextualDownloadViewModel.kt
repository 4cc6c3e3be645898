/*
 * Turns the download status of one selected entity into a title, a message and an ordered list of
 * labelled action buttons, and runs the action a button names. selectEntity stores the entity and
 * pushes it with its current status into stateSubject; the DownloadManager listener, registered at
 * construction and removed in onCleared, pushes each later status for that same id. state maps
 * every pushed pair to a State through the status-to-actions table and the two resource managers.
 * onActionClicked sends the action to DownloadManager or to navigation, which carries one-shot
 * Dismiss and Navigate events to the view.
 */
package fr.m6.m6replay.feature.offline.programs.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.obnomex.component.navigation.domain.Destination
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.feature.offline.download.DownloadManager
import downloadstatus.DownloadStatusDescriptionResourceManager
import app.entity.Entity
import lt.DownloadAction
import binding.DownloadActionResourceManager
import lt.toDownloadAction
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.InternalStorageSettingsDestination
import com.obnomex.component.navigation.domain.LocalMediaDestination
import com.obnomex.component.navigation.domain.NetworkSettingsDestination
import com.obnomex.component.navigation.domain.OffersDestination
import event.Event as SingleEvent
import livedata.toLiveData
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class ContextualDownloadViewModel @Inject constructor(
    val downloadManager: DownloadManager,
    val downloadActionResourceManager: DownloadActionResourceManager,
    val downloadStatusDescriptionResourceManager: DownloadStatusDescriptionResourceManager
) : ViewModel() {

    /**
     * The label comes from DownloadActionResourceManager.getLabel for the action, and the action
     * is what onActionClicked receives back on a click.
     */
    data class Button(
            val label: String,
            val action: DownloadAction
    )

    /**
     * title is the entity's title, message the formatted status, and buttons keep the order of the
     * action table in state.
     */
    data class State(
            val title: String?,
            val message: String?,
            val buttons: List<Button>
    )

    /**
     * Every event reaches the view wrapped in a SingleEvent through navigation.
     */
    sealed interface Event {
        object Dismiss : Event
        class Navigate(val request: NavigationRequest) : Event
    }

    /**
     * Keeps state in step with the DownloadManager; callbacks for other ids, or any before the
     * first selectEntity, emit nothing.
     */
    val listener = object : DownloadManager.Listener {
        override fun onStatusChanged(entityId: String, status: DownloadManager.Status) {
            // The property is a var and cannot be smart cast, so let takes one non-null snapshot
            // for both the id check and the emitted pair.
            selectedEntity?.let { selectedEntity ->
                if (entityId == selectedEntity.id) {
                    stateSubject.onNext(selectedEntity to status)
                }
            }
        }

        // Re-emits the current entity and status so that the state is rebuilt
        override fun onDownloaderStarted() {
            // value is null until the first selectEntity, so nothing is replayed before then;
            // replaying matters because the state mapping reads isRunning, so the offered actions
            // can change once the downloader starts.
            stateSubject.value?.let {
                stateSubject.onNext(it)
            }
        }
    }

    /**
     * Paired with removeListener in onCleared, so the manager stops calling this ViewModel once it
     * is cleared.
     */
    init {
        downloadManager.addListener(listener)
    }

    /**
     * A BehaviorSubject keeps the last pair, which onDownloaderStarted replays and which reaches
     * the state subscription when it starts.
     */
    val stateSubject = BehaviorSubject.create<Pair<Entity, DownloadManager.Status>>()
    /**
     * Holds the subscription made by toLiveData for state; it is disposed in onCleared.
     */
    val disposables = CompositeDisposable()
    /**
     * Set only by selectEntity and never reset, so once set the listener and onActionClicked keep
     * targeting that entity.
     */
    var selectedEntity: Entity? = null

    /**
     * isRunning is read once per emission to choose the actions; each Layout error branch puts its
     * fixed actions first and spreads the ones converted from status.action after them, and the
     * merged LimitContentReached/LimitOwnerReached branch casts to Error.Layout because a branch
     * with two is-conditions gets no smart cast.
     */
    val state: LiveData<State> = stateSubject
        .map { (entity, status) ->
            val isRunning = downloadManager.isRunning()
            // The when is used as an expression, so it must cover every status; adding a status
            // type requires a branch here.
            val actions: List<DownloadAction> = when (status) {
                is DownloadManager.Status.Queued -> listOf(
                        DownloadAction.Stop,
                        DownloadAction.Delete
                )
                is DownloadManager.Status.Error.Layout.Disabled ->
                    status.action.toDownloadAction().toList()
                is DownloadManager.Status.Error.Layout.GeoBlocked -> listOf(
                        DownloadAction.Info,
                        *status.action.toDownloadAction()
                )
                is DownloadManager.Status.Error.Layout.LimitContentReached,
                is DownloadManager.Status.Error.Layout.LimitOwnerReached -> listOf(
                        DownloadAction.Manage,
                        *(status as DownloadManager.Status.Error.Layout).action.toDownloadAction()
                )
                is DownloadManager.Status.Error.Layout.SubscriptionRequired -> listOf(
                        DownloadAction.Subscribe,
                        *status.action.toDownloadAction()
                )
                is DownloadManager.Status.Error.Layout.NoConnectivity -> listOf(
                        DownloadAction.Retry,
                        DownloadAction.Info,
                        *status.action.toDownloadAction()
                )
                is DownloadManager.Status.Error.Layout.Unknown -> listOf(
                        DownloadAction.Info,
                        *status.action.toDownloadAction()
                )
                // Example: with the downloader running the buttons are Details, Settings, Retry,
                // Delete; with it stopped listOfNotNull drops the nulls and leaves Details,
                // Delete.
                DownloadManager.Status.Error.GenericError -> listOfNotNull(
                        DownloadAction.Details,
                        if (isRunning) DownloadAction.Settings else null,
                        if (isRunning) DownloadAction.Retry else null,
                        DownloadAction.Delete
                )
                // Storage opens the internal storage settings and, unlike most actions, leaves the
                // sheet open.
                DownloadManager.Status.Error.StorageError -> listOf(
                        DownloadAction.Storage,
                        DownloadAction.Delete
                )
                // Object statuses such as this one are matched by equality, while the class
                // statuses use is-checks.
                DownloadManager.Status.Error.ProgressError.UnknownErrorWithoutProgress -> listOf(
                        DownloadAction.Restart,
                        DownloadAction.Manage,
                        DownloadAction.Info,
                        DownloadAction.Report
                )
                is DownloadManager.Status.Error.ProgressError.Unknown -> listOf(
                        DownloadAction.Info,
                        DownloadAction.Delete
                )
                is DownloadManager.Status.Paused -> listOf(
                        DownloadAction.Resume,
                        DownloadAction.Delete
                )
                // Example: when not running only Start is offered; when running Download, Cancel
                // and Retry are offered.
                DownloadManager.Status.CanceledStatus,
                DownloadManager.Status.FailedStatus -> listOfNotNull(
                        if (isRunning) DownloadAction.Download else DownloadAction.Start,
                        if (isRunning) DownloadAction.Cancel else null,
                        if (isRunning) DownloadAction.Retry else null
                )
                // The downloader reports a download whose licence has expired as stopped, which is this status.
                DownloadManager.Status.CompletedStatus -> listOf(
                        DownloadAction.Renew,
                        DownloadAction.Delete
                )
                // Idle gets the same Stop and Delete pair as Queued and Downloading.
                DownloadManager.Status.IdleStatus -> listOf(
                        DownloadAction.Stop,
                        DownloadAction.Delete
                )
                is DownloadManager.Status.Downloading -> listOf(
                        DownloadAction.Stop,
                        DownloadAction.Delete
                )
                is DownloadManager.Status.Ready -> listOf(
                        DownloadAction.Play,
                        DownloadAction.Delete
                )
            }
            // The message asks isRunning again rather than reusing the value read above for the
            // actions.
            State(
                    title = entity.title,
                    message = downloadStatusDescriptionResourceManager.formatStatus(
                            status,
                            downloadManager.isRunning()
                    ),
                    buttons = actions.map { action ->
                        Button(
                                label = downloadActionResourceManager.getLabel(action),
                                action = action
                        )
                    }
            )
        }
        .toLiveData(disposables, true)

    /**
     * Set through value, so onActionClicked and navigateToDestination must run on the main thread;
     * SingleEvent wrapping lets each event be handled once.
     */
    val navigation = MutableLiveData<SingleEvent<Event>>()

    /**
     * Without these two steps the subscription and the manager's reference to the listener would
     * keep this ViewModel alive after it is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        downloadManager.removeListener(listener)
    }

    /** Shows the sheet for [entity]: its current status, then each change of it. */
    fun selectEntity(entity: Entity) {
        // Set before the push below so that listener callbacks for this id are accepted from now
        // on.
        selectedEntity = entity
        // Pushes the current status at once, so the state appears without waiting for a listener
        // callback, even if the status never changes.
        stateSubject.onNext(entity to downloadManager.getStatus(entity.id))
    }

    /**
     * Runs the clicked action on the selected entity, then closes the sheet, except for the two
     * settings screens. Without a selected entity nothing happens.
     */
    fun onActionClicked(action: DownloadAction) {
        val entity = selectedEntity ?: return
        when (action) {
            DownloadAction.Retry -> downloadManager.retry(entity.id)
            DownloadAction.Delete -> downloadManager.delete(entity.id)
            DownloadAction.Download, DownloadAction.Start, DownloadAction.Restart, DownloadAction.Renew -> {
                // An entity missing its type or section cannot be enqueued; the sheet stays open.
                if (entity.type == null || entity.section == null) return
                downloadManager.enqueue(entity.id, entity.type, entity.section, true)
            }
            DownloadAction.Stop, DownloadAction.Cancel -> downloadManager.cancel(entity.id)
            DownloadAction.Resume -> downloadManager.resume(entity.id)
            // Play and Open both open the local media destination for the entity's id.
            DownloadAction.Play, DownloadAction.Open -> navigateToDestination(LocalMediaDestination(entity.id))
            // Manage goes through a TargetRequest for the downloads screen, not a
            // DestinationRequest, and the Dismiss set after it replaces this value.
            DownloadAction.Manage -> navigation.value = SingleEvent(Event.Navigate(NavigationRequest.TargetRequest(Target.App.Downloads("main"))))
            DownloadAction.Subscribe -> {
                // Every download waiting for a subscription is deleted, then the offers open.
                downloadManager.getStatuses()
                        .filterValues { it is DownloadManager.Status.Error.Layout.SubscriptionRequired }
                        .keys.forEach { downloadManager.delete(it) }
                navigateToDestination(OffersDestination(false, null, null, "download_origin"))
            }
            DownloadAction.Storage -> navigateToDestination(InternalStorageSettingsDestination)
            DownloadAction.Settings -> navigateToDestination(NetworkSettingsDestination)
            // These actions only close the sheet through the Dismiss below.
            DownloadAction.Info, DownloadAction.Details, DownloadAction.Report -> Unit
        }
        if (action != DownloadAction.Storage && action != DownloadAction.Settings) {
            navigation.value = SingleEvent(Event.Dismiss)
        }
    }

    /**
     * Wraps the destination in a DestinationRequest; the sheet is closed afterwards by
     * onActionClicked, not here.
     */
    fun navigateToDestination(destination: Destination) {
        navigation.value = SingleEvent(Event.Navigate(NavigationRequest.DestinationRequest(destination)))
    }

    companion object
}
