/*
 * Turns navigation requests into one-shot NavigationAction events through NavigationEventUseCase
 * and exposes them on the events LiveData. Subscriptions are collected and disposed when the view
 * model is cleared.
 */
package fr.m6.m6replay.feature.layout.presentation

import app.content.NavigationAction2 as NavigationAction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.obnomex.component.navigation.presentation.NavigationRequest
import event.Event
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import javax.inject.Inject

open class TargetNavigationViewModel @Inject constructor(
    val navigationEventUseCase: NavigationEventUseCase
) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    val events = MutableLiveData<Event<NavigationAction>>()

    /**
     * Open hook; the base class accepts every request.
     */
    open fun canHandle(request: NavigationRequest): Boolean = true

    /**
     * Each call adds a subscription; events.value is set from the subscriber, so emissions must
     * arrive on the main thread.
     */
    internal fun executeRequest(request: NavigationRequest) {
        navigationEventUseCase.apply(NavigationEventUseCase.Param(request))
            .subscribe { action -> events.value = Event(action) }
            .also { compositeDisposable.add(it) }
    }
    internal fun process(request: NavigationRequest): Boolean = canHandle(request).also {
        if (it) executeRequest(request)
    }

    override fun onCleared() = compositeDisposable.dispose()
}
