/*
 * Drives a profile screen that lists navigation entries. It exposes the profile list, the current
 * profile name and an entries state as LiveData, and turns taps on entries into tagging calls and
 * navigation. Entry requests pushed into stateSubject are loaded and mapped into state. The index
 * and navigation methods read that state through getCurrentState. Every stream and navigation
 * subscription shares compositeDisposable, which onCleared clears.
 */
package com.obnomex.shared.mobile.feature.fields.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.layout.domain.usecase.GetNavigationEntryUseCase
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import com.obnomex.component.navigation.domain.NavigationEventUseCase
import app.layout.TargetProvider as TargetDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import profilestore.ProfileStoreSupplier
import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import app.profile.feature.ProfileFeatureConfig
import com.obnomex.shared.common.feature.profiles.domain.GetProfileListUseCase
import com.obnomex.shared.mobile.feature.profiles.domaine.usecase.OnProfileChangeUseCase
import fr.m6.m6replay.user.UserManager2 as UserManager

import event.Event

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import livedata.toLiveData

import navigation.isSelectable

import profiles.ProfileChangeHandler

class ProfileViewModel @Inject constructor(
    profileFeatureConfig: ProfileFeatureConfig,
    profileStoreSupplier: ProfileStoreSupplier,
    getProfileListUseCase: GetProfileListUseCase,
    onProfileChangeUseCase: OnProfileChangeUseCase,
    val userManager: UserManager,
    val getNavigationEntryUseCase: GetNavigationEntryUseCase,
    val navigationEventUseCase: NavigationEventUseCase,
    val layoutTaggingPlan: LayoutTaggingPlan,
    val profileTaggingPlan: ProfileTaggingPlan,
) : ViewModel() {

    var entriesState: ProfileEntriesState? = null
    var profileId: String? = null

    val compositeDisposable = CompositeDisposable()
    val stateSubject = PublishSubject.create<EntriesState>()
    /**
     * Written only by requestEntryNavigation, and each request is wrapped in an Event.
     */
    val navigationRequests = MutableLiveData<Event<NavigationRequest>>()

    // Replays the same profile list to every subscriber
    val profileList = getProfileListUseCase.execute().cache()

    /**
     * concat subscribes to the deferred source only after emitting the initial value, and defer
     * builds it anew for each subscription. distinctUntilChanged then drops repeats: if the
     * initial value is A and the deferred source first emits A then B, observers get only A and B.
     */
    val profiles = Observable.concat(
        Observable.just(profileFeatureConfig.initialValue),
        Observable.defer(ProfileListOperator(0, this, profileFeatureConfig)),
    ).distinctUntilChanged()
        .toLiveData(compositeDisposable, true)

    /**
     * Only values that differ from the previous one reach ProfileChangeHandler, so a repeated
     * profile name triggers no change handling.
     */
    val profileName = Observable.defer(ProfileStoreOperator(profileFeatureConfig, this, profileStoreSupplier, 0))
        .distinctUntilChanged()
        .doOnNext(ProfileChangeHandler(9, this, onProfileChangeUseCase))
        .toLiveData(compositeDisposable, true)

    /**
     * switchMapSingle disposes an unfinished load when a newer request arrives. onErrorReturn
     * replaces an error with the value from ProfileEntriesErrorMapper.
     */
    val state = stateSubject
        .switchMapSingle(ProfileEntriesSource(this))
        .map(ProfileEntriesHandler(this))
        .onErrorReturn(ProfileEntriesErrorMapper.INSTANCE)
        .toLiveData(compositeDisposable, true)

    val events = MutableLiveData<Any>()

    /**
     * Returns -1 when there is no state, no entries or no equal target. With duplicate targets,
     * the first index wins.
     */
    fun indexOfTarget(target: Target): Int =
        getCurrentState()
            ?.entries
            ?.indexOfFirst { it.target == target }
            ?: -1

    /**
     * Target-based requests resolve through indexOfTarget. A destination request resolves only
     * when its destination is a TargetDestination. An entry request is matched by entry id rather
     * than by target, and every unresolved case gives -1.
     */
    fun indexOfRequest(request: NavigationRequest): Int =
        when (request) {
            is NavigationRequest.TargetRequest -> indexOfTarget(request.target)
            is NavigationRequest.ContextualTargetRequest -> indexOfTarget(request.target)
            is NavigationRequest.DestinationRequest -> (request.destination as? TargetDestination)
                ?.target
                ?.let { indexOfTarget(it) }
                ?: -1
            is NavigationRequest.EntryRequest -> getCurrentState()
                ?.entries
                ?.indexOfFirst { it.id == request.navigationEntry.id }
                ?: -1
        }

    /**
     * Null both when state has no value yet and when that value is not an EntriesState.
     */
    fun getCurrentState(): EntriesState? =
        state.value as? EntriesState

    /**
     * Returns false and does nothing for an out-of-range position. Otherwise it tags the click
     * before starting navigation, then returns the entry's isSelectable result. The navigation
     * subscription goes into compositeDisposable, so it is disposed when the view model is
     * cleared.
     */
    fun navigateToEntry(position: Int, byPassDeeplink: Boolean): Boolean =
        getCurrentState()?.entries?.getOrNull(position)
            ?.also { layoutTaggingPlan.reportEntryClick(it) }
            ?.also {
                navigationEventUseCase.execute(
                    NavigationRequest.EntryRequest(
                        navigationEntry = it,
                    ),
                    byPassDeeplink,
                )
                    .subscribe(ProfileEntriesHandler(this))
                    .addTo(compositeDisposable)
            }
            ?.isSelectable()
            ?: false

    /**
     * Unlike navigateToEntry, it reads secondaryEntries and does not call navigationEventUseCase;
     * it publishes the request for an observer of navigationRequests. Assigning LiveData.value
     * must happen on the main thread.
     */
    fun requestEntryNavigation(position: Int) {
        getCurrentState()?.secondaryEntries?.getOrNull(position)
            ?.also { layoutTaggingPlan.reportEntryClick(it) }
            ?.let {
                Event(
                    NavigationRequest.EntryRequest(
                        navigationEntry = it,
                    ),
                )
            }?.also { request -> navigationRequests.value = request }
    }

    override fun onCleared() {
        compositeDisposable.clear()
        // The subscriptions are cleared before delegating to the superclass.
        super.onCleared()
    }
}
