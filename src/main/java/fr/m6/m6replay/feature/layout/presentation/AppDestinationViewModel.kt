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
import app.layout3.AppDestinationRefreshFunction
import app.layout3.GoToDownloadsFunction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Loads the layout for a destination's target. A loaded layout posts a Redirection or Pass event
 * (see AppDestinationResultMapper); failure yields an Error state carrying a recovery alert.
 */
class AppDestinationViewModel @Inject constructor(
    private val getLayoutUseCase: GetLayoutUseCase,
    internal val downloadToGoUseCase: IsDownloadToGoEnabledUseCase,
    internal val alertModelFactory: AlertModelFactory,
    internal val taggingPlan: LayoutTaggingPlan
) : ViewModel() {

    sealed class Navigation {
        data class Forward(val request: NavigationRequest) : Navigation()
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
        data class Failure(override val request: Request, val error: Throwable, val isDownloadToGoEnabled: Boolean) : Result()

        abstract val request: Request
    }

    private val disposables = CompositeDisposable()
    internal val requests: BehaviorSubject<Request> = BehaviorSubject.create()
    internal val mutableState = MutableLiveData<Event<Navigation>>()

    val state: LiveData<Event<Navigation>> = mutableState

    val result = requests
        .switchMap { request ->
            val target = request.destination.target
            // Only the section and the app key come from the target; "app" and 1 are fixed for
            // every request.
            getLayoutUseCase.transform(GetLayoutUseCase.Param(target.section, "app", target.key, 1))
                .map<Result> { layout -> Result.Success(request, layout) }
                .onErrorReturn { error ->
                    Result.Failure(request, error, downloadToGoUseCase.isEnabled())
                }
                .map { result -> AppDestinationResultMapper(this, request).invoke(result) }
                .toObservable()
                // Loading is emitted first, while the layout is being fetched
                .startWith(State.Loading)
        }
        .toLiveData(disposables, true)

    /**
     * A restored request is one whose screen is already shown, so its Pass navigation is not
     * posted again.
     */
    fun handle(destination: AppDestination, ignoreErrors: Boolean, isRestored: Boolean) {
        requests.onNext(Request(destination, ignoreErrors, isRestored))
    }

    fun onRefreshClick() = AppDestinationRefreshFunction(this).invoke()

    fun onGoToDownloadsClick() = GoToDownloadsFunction(this).invoke()

    override fun onCleared() {
        disposables.dispose()
    }
}
