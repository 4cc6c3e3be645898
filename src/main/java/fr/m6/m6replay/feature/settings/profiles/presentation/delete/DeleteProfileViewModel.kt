/*
 * Runs the delete-profile dialog as a small state machine: the screen pushes actions into a
 * subject, each action becomes a stream of states, and only the newest action's stream is
 * followed. A delete runs the deletion, then the navigation context update, then the handler
 * classes, which report to taggingPlan and post events. States reach the screen as LiveData that
 * starts at Idle, and the subscription is held in disposables until the view model is cleared.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.delete

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.navigation.presentation.NavigationRequest
import event.Event as LiveEvent
import livedata.toLiveData
import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.profiles.usecase.DeleteProfileUseCase
import fr.m6.m6replay.feature.profiles.usecase.UpdateNavigationContextUseCase
import hu.welnovik.android.rtlmost.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class DeleteProfileViewModel @Inject constructor(
    private val deleteProfileUseCase: DeleteProfileUseCase,
    private val updateNavigationContextUseCase: UpdateNavigationContextUseCase,
    internal val taggingPlan: ProfileTaggingPlan,
) : ViewModel() {
    /**
     * One-shot navigation requests, written only on the main thread by the handlers and the Cancel
     * branch.
     */
    val events = MutableLiveData<LiveEvent<Event>>()
    private val disposables = CompositeDisposable()
    private val actionSubject = PublishSubject.create<Action>()
    /**
     * switchMap drops the previous action's stream when a new action arrives, so a Cancel during
     * Loading stops following the deletion and its handlers no longer run.
     */
    val state: LiveData<State> = actionSubject
        .switchMap(::handle)
        .startWith(State.Idle)
        .toLiveData(disposables, true)

    fun onAction(action: Action) {
        actionSubject.onNext(action)
    }

    /**
     * Delete emits Loading, then Idle on success or Error on failure. Cancel emits Idle, then
     * posts NavigateBack once that one-item stream completes.
     */
    private fun handle(action: Action): Observable<State> =
        when (action) {
            is Action.Delete -> {
                // The navigation context is only updated once the profile has been deleted
                deleteProfileUseCase.apply(DeleteProfileUseCase.DeleteProfileParams(action.uid))
                    .andThen(
                        updateNavigationContextUseCase
                            .apply(UpdateNavigationContextUseCase.ProfileChange.ProfileDeleted(action.uid)),
                    )
                    // The handlers below set the screen's events, which only the main thread may do.
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(DeleteSuccessHandler(this, action)::invoke)
                    .doOnError(DeleteErrorHandler(this, action)::invoke)
                    .map(ContextChangedHandler(this)::invoke)
                    .onErrorReturn { State.Error(R.string.core_error_message) }
                    .toObservable()
                    .startWith(State.Loading)
            }

            is Action.Cancel -> Observable.just<State>(State.Idle)
                .doOnComplete { events.value = LiveEvent(Event.NavigateBack) }
        }

    /**
     * Disposes the state subscription, together with any deletion chain still being followed.
     */
    override fun onCleared() {
        disposables.clear()
    }

    sealed class State {
        object Idle : State()
        object Loading : State()
        /**
         * The delete path always fills this with the generic error message.
         */
        class Error(
            @StringRes val messageRes: Int,
        ) : State()
    }

    sealed class Event {
        class NavigateTo(
            val request: NavigationRequest,
        ) : Event()

        object NavigateBack : Event()
    }

    sealed class Action {
        class Delete(
            val uid: String,
            val type: Profile.Type,
        ) : Action()

        object Cancel : Action()
    }
}
