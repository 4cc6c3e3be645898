package fr.m6.m6replay.feature.layout.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obnomex.component.layout.model.Layout
import com.obnomex.component.navigation.domain.AppDestination
import com.obnomex.component.navigation.domain.LoadedAppDestination
import com.obnomex.component.navigation.presentation.NavigationRequest

import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import fr.m6.m6replay.feature.offline.IsDownloadToGoEnabledUseCase

import javax.inject.Inject

import event.Event
import livedata.toLiveData

import app.layout3.AlertModel

/**
 * Loads the layout for a destination's target. Success posts a Redirection event and goes back to
 * Idle; failure yields an Error state carrying a recovery alert.
 */
class AppDestinationViewModel @Inject constructor(
    private val getLayoutUseCase: GetLayoutUseCase,
    private val isDownloadToGoEnabledUseCase: IsDownloadToGoEnabledUseCase,
    internal val alertModelFactory: AlertModelFactory,
    internal val taggingPlan: LayoutTaggingPlan
) : ViewModel() {

    sealed class Navigation {
        data class Request(val request: NavigationRequest) : Navigation()
        data class Redirection(val destination: AppDestination, val layout: Layout) : Navigation()
        data class Pass(val destination: LoadedAppDestination) : Navigation()
    }

    sealed class State {
        object Idle : State()
        object Loading : State()
        data class Error(val alertModel: AlertModel) : State()
    }

    /**
     * Each Result keeps the Request it came from, so an outcome can always be matched to the
     * destination that was asked for.
     */
    data class Request(val destination: AppDestination, val ignoreErrors: Boolean, val restored: Boolean)

    sealed class Result {
        data class Success(override val request: Request, val layout: Layout) : Result()
        data class Error(override val request: Request, val error: Throwable, val isDownloadToGoEnabled: Boolean) : Result()

        abstract val request: Request
    }

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private val requests: io.reactivex.rxjava3.subjects.BehaviorSubject<Request> = io.reactivex.rxjava3.subjects.BehaviorSubject.create()
    internal val mutableState = MutableLiveData<Event<Navigation>>()

    val state: LiveData<Event<Navigation>> = mutableState

    val result = requests

        .G { request ->
            val target = request.destination.target
            // Only the section and id come from the target; "app" and 1 are fixed for every
            // request.
            getLayoutUseCase.getLayout(GetLayoutUseCase.GetLayoutParams(target.section, "app", target.id, 1))
                .u<Result> { layout -> Result.Success(request, layout) }
                .x { error ->
                    Result.Error(request, error, isDownloadToGoEnabledUseCase.isEnabled())
                }
                .u { result ->
                    when (result) {
                        is Result.Success -> {
                            // postValue can be called from a background thread; the event reaches
                            // observers on the main thread.
                            mutableState.postValue(Event(Navigation.Redirection(request.destination, result.layout)))
                            // The redirection is reported through state, so the result stream only
                            // needs to leave Loading.
                            State.Idle
                        }
                        is Result.Error -> State.Error(alertModelFactory.selectRecoveryModel(result))
                    }
                }
                .F()
                // Loading is emitted first, while the layout is being fetched
                .B(State.Loading)
        }
        .toLiveData(disposables, true)

    override fun onCleared() {
        disposables.b()
    }
}
