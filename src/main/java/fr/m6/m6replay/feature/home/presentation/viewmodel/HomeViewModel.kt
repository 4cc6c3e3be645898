package fr.m6.m6replay.feature.home.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.navigation.domain.Destination
import com.obnomex.component.navigation.presentation.NavigationContext
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.component.refresh.CheckAutoRefreshUseCase
import fr.m6.m6replay.feature.home.usecase.GetNavigationAutoRefreshStrategyUseCase
import fr.m6.m6replay.feature.layout.usecase.GetNavigationUseCase
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import javax.inject.Inject
import navigation.NavigationContextSupplier
import navigation.isSelectable
import event.Event
import livedata.toLiveData
import app.layout.TargetProvider
import app.content.NavigationAction2 as NavigationAction
import app.timing.TimestampSource
import app.tracking2.LayoutListener

class HomeViewModel @Inject constructor(
    private val getNavigationUseCase: GetNavigationUseCase,
    private val navigationEventUseCase: NavigationEventUseCase,
    private val navigationContextSupplier: NavigationContextSupplier,
    internal val elapsedRealtime: TimestampSource,
    private val getNavigationAutoRefreshStrategyUseCase: GetNavigationAutoRefreshStrategyUseCase,
    private val checkAutoRefreshUseCase: CheckAutoRefreshUseCase,
    private val taggingPlan: LayoutListener
) : ViewModel() {

    /**
     * Holds the subscriptions created in openEntry and is passed to requireResource with the state
     * stream; onCleared() disposes them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Data class used to fill the state.
     */
    data class RefreshData(
        val context: NavigationContext,
        val navigationRequest: NavigationRequest?
    )

    /**
     * Trigger a new refresh
     */
    private val refreshSubject = io.reactivex.subjects.BehaviorSubject.create<RefreshData>()

    val effect = MutableLiveData<Event<Effect>>()

    /**
     * Exposed state the View can observe.
     */
    val state = refreshSubject.switchMap { refreshData ->
        getNavigationUseCase
            .transform(GetNavigationUseCase.Param(refreshData.context.section))
            .map(ListMapFunction)
            .onErrorResumeNext(ErrorFallbackFunction(viewModel = this@HomeViewModel, request = refreshData))
            .map<State>(
                NavigationStateFunction(
                    request = refreshData,
                    viewModel = this@HomeViewModel
                )
            )
            .toObservable()
            .onErrorReturnItem(State.Error as State)
            .startWith(State.Loading as State)
    }.toLiveData(compositeDisposable, initialValueAsLoading = true)

    /**
     * Find the index of an entry for given target if possible, or -1 on failure.
     */
    private fun indexOfTarget(entries: List<NavigationEntry>, target: Target): Int {
        // Compares by equality and returns the first match, so duplicate targets resolve to the
        // lowest index; an empty list gives -1.
        entries.forEachIndexed { index, entry ->
            if (entry.target == target) {
                return index
            }
        }

        return -1
    }

    /**
     * Find the index of an entry for given [NavigationRequest] if possible, or -1 on failure.
     *
     * A [NavigationRequest.DestinationRequest] is only supported if its Destination implements [TargetProvider].
     */
    internal fun indexOfRequest(entries: List<NavigationEntry>, request: NavigationRequest): Int {
        return when (request) {
            is NavigationRequest.TargetRequest -> {
                indexOfTarget(entries, request.target)
            }
            is NavigationRequest.ContextualTargetRequest -> {
                indexOfTarget(entries, request.target)
            }
            is NavigationRequest.DestinationRequest -> {
                val destination = request.destination

                // Destinations without a target can never match a tab, so they always open in a
                // new screen.
                if (destination is TargetProvider) {
                    indexOfTarget(entries, destination.target)
                } else {
                    -1
                }
            }

            is NavigationRequest.EntryRequest -> {
                val entry = request.entry

                // Entries are matched by id only, so an entry whose other fields differ still
                // selects its tab.
                entries.forEachIndexed { index, navigationEntry ->
                    if (navigationEntry.id == entry.id) {
                        return index
                    }
                }
                -1
            }
        }
    }

    internal fun getEntryAt(position: Int): NavigationEntry? {
        // getOrNull turns a negative or out-of-range position into null instead of throwing; it is
        // also null while no content is loaded.
        return currentContent()?.navigation?.getOrNull(position)
    }

    fun handleNavigationRequest(request: NavigationRequest) {
        // Without loaded content the index falls back to -1, so every request opens a new screen.
        val index = currentContent()?.navigation?.let {
            indexOfRequest(it, request)
        } ?: -1

        if (index > -1) {
            emitEffect(Effect.ChangeTab(index))
        } else {
            // Request is not in tabs, push a new screen for it
            emitEffect(Effect.OpenInNewScreen(request))
        }
    }

    /**
     * Open the tab at [position] from the current [state] (if it's [State.Content]).
     *
     * The current content is restored when [forceRefresh] is set without [forceEffect] nor [initialEntry],
     * otherwise the entry is resolved through [NavigationEventUseCase].
     *
     * @return false if there is no entry at [position], otherwise whether the entry is selected in the navigation.
     */
    fun openEntry(position: Int, initialEntry: Boolean, forceRefresh: Boolean, forceEffect: Boolean): Boolean {
        val entry = getEntryAt(position) ?: return false

        taggingPlan.onNavigationEntry(entry)

        // Content is restored only when forceRefresh is set alone; forceEffect or initialEntry
        // always goes through the use case. The entry is reported before either path.
        if (!forceRefresh || forceEffect || initialEntry) {
            val navigationActions = navigationEventUseCase
                .apply(NavigationEventUseCase.Param(request = NavigationRequest.EntryRequest(entry), initialEntry = initialEntry))
            // NavigateToRequest re-enters handleNavigationRequest, switching tab or opening a
            // screen; NavigateToDestination replaces content while keeping this entry.
            val disposable = navigationActions.subscribe({ navigationAction: NavigationAction ->
                when (navigationAction) {
                    is NavigationAction.NavigateToRequest -> handleNavigationRequest(navigationAction.request)
                    is NavigationAction.NavigateToDestination -> {
                        emitEffect(Effect.ReplaceContent(entry, navigationAction.destination))
                    }
                }
            })

            // Every openEntry call through this path adds one more subscription, disposed only in
            // onCleared().
            compositeDisposable.add(disposable)
        } else {
            emitEffect(Effect.RestoreContent(entry))
        }
        // Reflects the entry alone, whichever path ran above.
        return entry.isSelectable()
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * Return the current value of [state] if it is an instance of [State.Content], null otherwise
     */
    internal fun currentContent(): State.Content? {
        // Anything other than Content, including no value yet, gives null.
        return state.value as? State.Content
    }

    internal fun emitEffect(effect: Effect) {
        // Wrapped in an Event so each effect can be consumed once and not replayed.
        this.effect.setValue(Event(effect))
    }

    /**
     * Refreshes the current context again, with no navigation request (the error view's retry).
     */
    fun retry() {
        requestRefresh(null)
    }

    /**
     * Refreshes the current context when the navigation auto-refresh strategy says the last
     * content is too old (or after an error). Nothing happens while loading.
     */
    fun checkAutoRefresh() {
        val currentState = state.value
        val autoRefreshState = when (currentState) {
            is State.Content -> CheckAutoRefreshUseCase.State.CONTENT
            is State.Error -> CheckAutoRefreshUseCase.State.ERROR
            else -> CheckAutoRefreshUseCase.State.LOADING
        }
        val lastRefreshTime = (currentState as? State.Content)?.elapsedRealtime
        val input = CheckAutoRefreshUseCase.AutoRefreshInput(getNavigationAutoRefreshStrategyUseCase.execute(), lastRefreshTime, autoRefreshState)
        if (checkAutoRefreshUseCase.apply(input)) {
            requestRefresh(null)
        }
    }

    /**
     * Sends a request to refresh the current context.
     * @param request an optional navigation request attached to the refresh.
     */
    fun requestRefresh(request: NavigationRequest?) {
        // The navigation context is read at call time, so each refresh uses the context current
        // then.
        refreshSubject.onNext(RefreshData(context = navigationContextSupplier.navigationContext, navigationRequest = request))
    }

    sealed class State {
        data class Content(
            val context: NavigationContext,
            val navigation: List<NavigationEntry>,
            /**
             * The index of the default entry in [navigation].
             */
            val defaultIndex: Int,
            /**
             * The [DefaultIndex] that should be used by the fragment to display the view.
             * It is wrapped in an [Event] so that it can be "consumed" to avoid re-use.
             */
            val data: Event<DefaultIndex>,
            val elapsedRealtime: Long
        ) : State()

        object Loading : State()
        object Error : State()
    }

    sealed class DefaultIndex {
        data class DefaultWithNavigationRequest(val navigationRequest: NavigationRequest) : DefaultIndex()

        data class Forced(val index: Int) : DefaultIndex()

        object None : DefaultIndex()
    }

    sealed class Effect {
        /**
         * should replace the current [State.Content] and display [destination]
         */
        data class ReplaceContent(val entry: NavigationEntry, val destination: Destination) : Effect()

        /**
         * should replace the current [State.Content] by restoring current one
         */
        data class RestoreContent(val entry: NavigationEntry) : Effect()

        /**
         * can display [navigationRequest] in a new screen
         */
        data class OpenInNewScreen(val navigationRequest: NavigationRequest) : Effect()

        /**
         * can change the current tab if it's displayed
         */
        data class ChangeTab(val index: Int) : Effect()
    }
}
