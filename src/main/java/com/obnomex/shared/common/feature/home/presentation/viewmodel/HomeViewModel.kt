/*
 * Backs the home screen navigation. Each Unit pushed into enterEvents is switch-mapped through
 * NavigationMapper into a LiveData state, and the lookup, open and navigate methods read the
 * latest NavigationState from it. User actions either become HomeEvent objects set on events, or
 * run as a Single whose observer is kept in compositeDisposable. That container is also handed to
 * toLiveData, and onCleared disposes it.
 */
package com.obnomex.shared.common.feature.home.presentation.viewmodel

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Single
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.EntryCallback
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.layout.domain.core.model.navigation.NavigationEntry
import com.obnomex.component.layout.domain.refresh.CheckAutoRefreshUseCase
import com.obnomex.component.layout.domain.usecase.GetNavigationUseCase
import com.obnomex.component.navigation.domain.NavigationEventUseCase
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.shared.common.feature.home.usecase.GetNavigationAutoRefreshStrategyUseCase
import entry.NavigationEntryHelper
import event.Event as ViewModelAction
import io.reactivex.rxjava3.disposables.CompositeDisposable
import home.HomeCallbacks
import fr.m6.m6replay.feature.home.presentation.viewmodel.HomeEvent
import home.NavigateEvent
import navigation.NavigationState
import home.OpenEntryEvent
import home.SelectEntryEvent
import javax.inject.Inject
import livedata.LiveDataUtils as FlowStateHelper
import mapper.NavigationMapper
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import navigation.NavigationRequestAction
import app.layout.TargetProvider as TargetDestination
import navigation.NavigationContextSupplier
import fr.m6.m6replay.feature.bookmark.presentation.EntityLayoutResourceManager
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import app.timing.TimestampSource as ElapsedRealtime

class HomeViewModel @Inject internal constructor(
    val getNavigationUseCase: GetNavigationUseCase,
    val navigationEventUseCase: NavigationEventUseCase,
    val navigationContextSupplier: NavigationContextSupplier,
    val elapsedRealtime: ElapsedRealtime,
    val getNavigationAutoRefreshStrategyUseCase: GetNavigationAutoRefreshStrategyUseCase,
    val checkAutoRefreshUseCase: CheckAutoRefreshUseCase,
    val taggingPlan: LayoutTaggingPlan,
    val entityLayoutResourceManager: EntityLayoutResourceManager,
) : ViewModel() {

    /**
     * Must be declared before navigationState, because property initializers run in declaration
     * order and that initializer passes this object in; enterEvents is placed before it for the
     * same reason.
     */
    val compositeDisposable = CompositeDisposable()

    val events = MutableLiveData<ViewModelAction<HomeEvent>>()
    /**
     * A BehaviorSubject replays its latest value to new subscribers, so a subscription made after
     * an emission still receives it; switchMap drops the previous inner stream each time a new
     * Unit arrives.
     */
    val enterEvents = BehaviorSubject.create<Unit>()

    /**
     * The value is read back with a safe cast to NavigationState, so getCurrentState returns null
     * both before the first emission and while the LiveData holds any other state type.
     */
    val navigationState = FlowStateHelper.toLiveData(
        enterEvents.switchMap(NavigationMapper(this, 22)),
        compositeDisposable,
        true,
    )

    /**
     * After this runs, the open-entry observers added in openEntry are disposed, so their
     * callbacks no longer fire.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * Returns null when there is no NavigationState or the index is out of range. For example,
     * index 5 with 3 entries, or any negative index, gives null instead of an
     * IndexOutOfBoundsException.
     */
    fun getEntry(index: Int): NavigationEntry? {
        return getCurrentState()
            ?.entries
            ?.getOrNull(index)
    }

    fun getCurrentState(): NavigationState? {
        return navigationState.value as? NavigationState
    }

    /**
     * Returns false only when no entry exists at index. Otherwise the result is
     * NavigationEntryHelper.isSelectable(entry), whichever branch ran and whatever the navigation
     * outcome is.
     */
    fun openEntry(index: Int, forceEntryVisit: Boolean, forceSelectEntry: Boolean, backToExploring: Boolean): Boolean {
        val entry = getEntry(index) ?: return false
        taggingPlan.reportEntryOpened(entry)
        // Only the flag combination (forceSelectEntry=true, backToExploring=false,
        // forceEntryVisit=false) posts OpenEntryEvent. For example, (true,false,true) or
        // (false,false,false) sends an EntryRequest through the navigation use case instead.
        if (forceSelectEntry && !backToExploring && !forceEntryVisit) {
            postEvent(OpenEntryEvent(entry))
        } else {
            val request = NavigationRequest.EntryRequest(entry)
            // With no scheduler applied, fromCallable runs NavigationRequestAction on the calling
            // thread at subscribe time. ConsumerSingleObserver sends a success value to the
            // EntryCallback and routes errors to the second consumer,
            // HomeCallbacks.completionCallback.
            val completable = Single.fromCallable(NavigationRequestAction(navigationEventUseCase, request, forceEntryVisit))
            val observer = ConsumerSingleObserver(EntryCallback(9, this, entry), HomeCallbacks.completionCallback)
            completable.subscribe(observer)
            // Kept until the view model is cleared
            compositeDisposable.add(observer)
        }
        return NavigationEntryHelper.isSelectable(entry)
    }

    /**
     * With entries [A, B], a TargetRequest for B's target gives index 1 and posts
     * SelectEntryEvent(1); a request matching no entry posts NavigateEvent. When there is no
     * current state, the index falls back to -1, so the request is always forwarded as
     * NavigateEvent.
     */
    fun navigateTo(request: NavigationRequest) {
        val index = getCurrentState()
            ?.entries
            ?.indexOfRequest(request)
            ?: -1
        if (index > -1) {
            postEvent(SelectEntryEvent(index))
        } else {
            postEvent(NavigateEvent(request))
        }
    }

    /**
     * LiveData.setValue throws when called off the main thread, so every caller of postEvent,
     * including openEntry and navigateTo, must run there; each event gets its own new wrapper.
     */
    fun postEvent(event: HomeEvent) {
        events.setValue(ViewModelAction(event))
    }

    companion object {
        /**
         * indexOfFirst returns the lowest matching position, or -1 when nothing matches; matching
         * uses Target equality, so duplicates resolve to the first.
         */
        fun List<NavigationEntry>.indexOfTarget(target: Target): Int {
            return indexOfFirst { it.target == target }
        }

        /**
         * Targets match by equality and entries match by id. A destination only matches when it is
         * a TargetDestination (the alias of app.layout.TargetProvider), and any other destination
         * yields -1.
         */
        fun List<NavigationEntry>.indexOfRequest(request: NavigationRequest) = when (request) {
            is NavigationRequest.TargetRequest -> indexOfTarget(request.target)
            is NavigationRequest.ContextualTargetRequest -> indexOfTarget(request.target)
            is NavigationRequest.EntryRequest -> indexOfFirst { it.id == request.entry.id }
            is NavigationRequest.DestinationRequest -> (request.destination as? TargetDestination)?.let { indexOfTarget(it.target) } ?: -1
        }
    }
}
