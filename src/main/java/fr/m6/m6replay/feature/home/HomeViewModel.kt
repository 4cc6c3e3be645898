/*
 * Loads the navigation on demand and exposes it as a Result through navigationLiveData. Other
 * callers' questions about targets and entries are answered from that loaded value. Each emission
 * of the subject triggers a fresh getNavigation call, and a newer emission replaces a pending one.
 * The stream is tied to the composite disposable that onCleared disposes.
 */
package fr.m6.m6replay.feature.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import fr.m6.m6replay.common.rx.subscribeToResultLiveData

import fr.m6.m6replay.feature.layout.model.Navigation
import fr.m6.m6replay.feature.layout.model.NavigationItem
import fr.m6.m6replay.feature.layout.model.Target
import fr.m6.m6replay.feature.layout.usecase.GetNavigationUseCase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import kotlin.Result
import kotlin.Unit

class HomeViewModel(
    private val useCase: GetNavigationUseCase
) : ViewModel() {

    private val disposable = CompositeDisposable()

    private val navigationRequestSubject = BehaviorSubject.create<Unit>()
    val navigationLiveData: LiveData<Result<Navigation>> = navigationRequestSubject
        .switchMapSingle { useCase.server.getNavigation() }.subscribeToResultLiveData(
        disposable
    )

    override fun onCleared() {
        disposable.dispose()
    }

    fun requestNavigation() {
        // hasValue turns true after the first onNext, so repeat calls trigger no reload.
        if (!navigationRequestSubject.hasValue()) {
            navigationRequestSubject.onNext(Unit)
        }
    }

    fun shouldHandleTargetRequest(target: Target): Boolean {
        // Replay and Live are always accepted. Other targets count only if a loaded entry has an
        // equal target. Before loading or after a failure, the check falls back to -1 and returns
        // false.
        return target is Target.Replay
                || target is Target.Live
                || (navigationLiveData.value?.getOrNull()?.entries?.indexOfFirst { it.entry.target == target } ?: -1) > -1
    }

    fun onNavigationEntryClicked(position: Int): NavigationItem? {
        // Returns null when nothing is loaded or position is outside the entries.
        return navigationLiveData.value?.getOrNull()?.entries?.getOrNull(position)
    }

    // An item is shown in place if its target is a layout, or an app target that can be handled.
    fun shouldShowInPlace(item: NavigationItem): Boolean {
        // Any target that is neither Layout nor App is not shown in place.
        return when (val target = item.entry.target) {
            is Target.Layout -> true
            is Target.App -> target.canBeHandled()
            else -> false
        }
    }
}
