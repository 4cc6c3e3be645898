/*
 * Keeps the list of one program's downloaded videos as a state machine built on RxJava. User
 * effects pass through switchMap into the use cases, and the actions they produce are merged with
 * download-status actions from the DownloadManager listener. Scan then folds everything with
 * reduce, starting from Loading. The resulting states reach the view through state, while
 * navigation and dismissal go out as one-shot events on effects. The listener is added in init and
 * removed in onCleared, which also disposes the pipeline.
 */
package fr.m6.m6replay.feature.offline.video.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.navigation.domain.ContextualDownloadActionDestination
import com.obnomex.component.navigation.domain.Destination
import com.obnomex.component.navigation.domain.LocalMediaDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import app.content3.CatalogContent
import app.content3.Program2 as Program
import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.feature.offline.video.usecase.DeleteLocalVideosUseCase
import fr.m6.m6replay.feature.offline.video.usecase.GetDatabaseLocalVideoUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import event.Event
import livedata.toLiveData
import app.offline.video.LocalVideoListErrorHandler
import app.offline.video.LocalVideoListItemsMapper
import app.offline.video.VideoListLabels

class LocalVideoListViewModel @Inject constructor(
        resourceManager: VideoListLabels,
        private val getDatabaseLocalVideoUseCase: GetDatabaseLocalVideoUseCase,
        private val deleteLocalVideosUseCase: DeleteLocalVideosUseCase,
        private val downloadManager: DownloadManager
) : ViewModel() {

    private val downloadListener = object : DownloadManager.Listener {
        override fun onError(programId: String, entityId: String) {
            // A failed download triggers a refresh only for the program on screen; while Loading
            // or Error the safe cast gives null, so nothing is refreshed.
            if (programId == (state.value as? State.Content)?.programId) {
                userActions.onNext(Effect.Refresh(programId))
            }
        }

        override fun onStatusChanged(entityId: String, status: DownloadManager.Status) {
            // Status changes go straight to actions rather than through switchMap, so they never
            // cancel a refresh or deletion that is still running.
            actions.onNext(Action.ChangeDownload(entityId, status))
        }

        override fun onDownloaderStarted() {}
    }

    val state: MutableLiveData<State>
    val effects = MutableLiveData<Event<NavigationEvent>>()

    private val userActions = PublishSubject.create<Effect>()
    private val actions = PublishSubject.create<Action>()

    private val compositeDisposable = CompositeDisposable()

    init {
        downloadManager.addListener(downloadListener)

        // Scan emits Loading first. Any upstream error is replaced by one Error state, and the
        // stream then completes, so later effects no longer change state. distinctUntilChanged
        // drops states equal by data-class value, for example a second identical DownloadUpdate
        // for the same index, id and status.
        state =
                userActions
                    .switchMap(::sideEffects)
                    .mergeWith(actions)
                    .scan<State>(State.Loading, ::reduce)
                    .onErrorReturnItem(
                        State.Error(
                            resourceManager.getTitle(),
                            resourceManager.getEmptyMessage()
                        )
                    )
                    .distinctUntilChanged()
                    .doOnNext(::dismissOnEmptyList)
                    .toLiveData(compositeDisposable, true) as MutableLiveData<State>
    }

    override fun onCleared() {
        // Disposing here stops the pipeline before the listener goes, so no late status reaches a
        // cleared model.
        compositeDisposable.clear()
        downloadManager.removeListener(downloadListener)
    }

    /**
     * Runs a refresh or a deletion; a new one cancels the one still running.
     */
    fun sendAction(effect: Effect) {
        userActions.onNext(effect)
    }

    /**
     * A downloaded video opens the local media, any other opens its contextual download actions.
     */
    fun onVideoClick(videos: List<CatalogContent>, video: CatalogContent) {
        navigateTo(
            if (downloadManager.getStatus(video.id) is DownloadManager.Status.Ready) {
                LocalMediaDestination(video.id)
            } else {
                ContextualDownloadActionDestination(video.id, video.type, video.section, video.title)
            }
        )
    }

    fun navigateTo(destination: Destination) {
        effects.value = Event(NavigationEvent.Navigation(NavigationRequest.DestinationRequest(destination)))
    }

    /**
     * A refresh loads on the io thread and maps its result to an action; the error handler only
     * observes, and the error still reaches onErrorReturnItem. A deletion emits no action at all,
     * so it never changes state by itself.
     */
    private fun sideEffects(userAction: Effect): Observable<Action> {
        return when (userAction) {
            is Effect.Refresh -> getDatabaseLocalVideoUseCase.execute(userAction.programId)
                .subscribeOn(Schedulers.io())
                .map<Action>(LocalVideoListItemsMapper::map)
                .toObservable()
                .doOnError(LocalVideoListErrorHandler(this))
            is Effect.Delete -> deleteLocalVideosUseCase
                    .buildObservable(userAction.videoIds)
                    .observeOn(AndroidSchedulers.mainThread())
                    .andThen(Observable.empty())
        }
    }

    /**
     * ChangeContent replaces the whole state with showDeleteAllAction false. Any other action is a
     * ChangeDownload. With videos [a, b, c], ChangeDownload(b, s) gives delta DownloadUpdate(1, b,
     * s). If s is CanceledStatus, it gives videos [a, c] instead. An unknown id, or a state that
     * is not Content, leaves the state unchanged.
     */
    private fun reduce(state: State, action: Action): State {
        return if (action is Action.ChangeContent) {
            State.Content(
                action.program.id,
                action.program.title,
                action.videos,
                false
            )
        } else {
            val currentVideos = (state as? State.Content)?.videos
            val downloadIndex = currentVideos?.indexOfFirst {
                it.id == (action as Action.ChangeDownload).entityId
            }
            if (downloadIndex != null && downloadIndex > -1) {
                if ((action as Action.ChangeDownload).status == DownloadManager.Status.CanceledStatus) {
                    val currentState = state as State.Content
                    // The delta is reset so that an earlier DownloadUpdate does not survive with
                    // an index into the list before removal.
                    currentState.copy(
                        videos = currentState.videos.filter { it.id != action.entityId },
                        delta = Delta.NoChangeDelta
                    )
                } else {
                    (state as State.Content).copy(
                        delta = Delta.DownloadUpdate(
                            downloadIndex,
                            action.entityId,
                            action.status
                        )
                    )
                }
            } else {
                state
            }
        }
    }

    /**
     * postValue is used because, after a refresh, this step can run on the io thread; removing the
     * last canceled video also lands here.
     */
    private fun dismissOnEmptyList(state: State) {
        if (state is State.Content && state.videos.isEmpty()) {
            effects.postValue(Event(NavigationEvent.DismissEffect))
        }
    }

    sealed class Effect {
        data class Refresh(val programId: String) : Effect()
        data class Delete(val videoIds: List<String>) : Effect()
    }

    sealed class Action {
        data class ChangeContent(
            val program: Program,
            val videos: List<CatalogContent>
        ) : Action()

        data class ChangeDownload(val entityId: String, val status: DownloadManager.Status) :
            Action()
    }

    sealed class State {
        /**
         * Delta defaults to NoChangeDelta, so every fresh ChangeContent state carries no row
         * update.
         */
        data class Content(
            val programId: String,
            val title: String,
            val videos: List<CatalogContent>,
            val showDeleteAllAction: Boolean,
            val delta: Delta = Delta.NoChangeDelta
        ) : State()

        data class Error(val message: String, val retryText: String) : State()
        object Loading : State()
    }

    interface NavigationEvent {
        object DismissEffect : NavigationEvent
        data class Navigation(val request: NavigationRequest) : NavigationEvent
    }

    /**
     * Lets the view update a single row by its index in the current list instead of redrawing the
     * whole list.
     */
    sealed class Delta {
        object NoChangeDelta : Delta()
        data class DownloadUpdate(val index: Int, val entityId: String, val downloadStatus: DownloadManager.Status) : Delta()
    }
}
