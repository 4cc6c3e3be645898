/*
 * Hands the screen a fixed layout description through LiveData: construction posts one Content
 * state naming the section, entity type and entity id to load, and observers read it from state.
 * One-off actions travel separately through effects, each wrapped in an Event. Subscriptions added
 * to disposables are released when the ViewModel is cleared.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

import com.obnomex.component.layout.model.Target

import app.content.NavigationAction2 as NavigationAction

import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase

import javax.inject.Inject

import event.Event

class AccountDevicesManagementViewModel @Inject constructor(
    internal val navigationEventUseCase: NavigationEventUseCase
) : ViewModel() {

    val effects: MutableLiveData<Event<Effect>> = MutableLiveData()
    val state: MutableLiveData<ViewState> = MutableLiveData()

    internal val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // postValue, unlike setValue, may be called off the main thread; the value reaches
        // observers asynchronously.
        state.postValue(
            ViewState.Content(
                LayoutInfo(
                    sectionCode = "main",
                    entityType = "frontspace",
                    entityId = "devicesmanagementcenter"
                )
            )
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    sealed class Effect {
        object Idle : Effect()
        data class LaunchTarget(val target: Target) : Effect()
        data class LaunchNavigationEvent(val navigationEvent: NavigationAction) : Effect()
    }

    sealed class ViewState {
        data class Content(val layoutInfo: LayoutInfo) : ViewState()
    }

    data class LayoutInfo(
        val sectionCode: String, val entityType: String, val entityId: String
    )
}
