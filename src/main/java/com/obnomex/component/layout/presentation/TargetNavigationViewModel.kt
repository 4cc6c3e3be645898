/*
 * Converts navigation requests into one-shot navigation events. navigate runs the use case and
 * wraps each emitted action in an Event posted to navigationLiveData, which onCleared stops by
 * disposing the shared subscriptions. canNavigate allows every request here and may be overridden.
 */
package com.obnomex.component.layout.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import com.obnomex.component.navigation.presentation.NavigationRequest

import io.reactivex.disposables.CompositeDisposable
import event.Event
import app.content.NavigationAction2 as NavigationEvent

import javax.inject.Inject

open class TargetNavigationViewModel @Inject constructor(
    private val navigationEventUseCase: NavigationEventUseCase
) : ViewModel() {

    protected val compositeDisposable = CompositeDisposable()

    val navigationLiveData = MutableLiveData<Event<NavigationEvent>>()

    /**
     * Declared final, so subclasses add their subscriptions to compositeDisposable instead of
     * overriding cleanup; once it is disposed, any later add is disposed immediately.
     */
    public final override fun onCleared() {
        compositeDisposable.dispose()
    }

    fun navigate(request: NavigationRequest) {
        // Setting value requires the main thread, so the use case must deliver there; navigate
        // itself never consults canNavigate.
        compositeDisposable.add(
            navigationEventUseCase.apply(NavigationEventUseCase.Param(request)).subscribe { action -> navigationLiveData.value = Event(action) }
        )
    }

    open fun canNavigate(request: NavigationRequest): Boolean {
        return true
    }
}
