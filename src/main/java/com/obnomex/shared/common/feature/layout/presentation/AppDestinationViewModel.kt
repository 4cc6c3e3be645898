/*
 * Holds layout loading for an app destination screen. Each Unit pushed into the request subject
 * starts a fresh layout fetch through the layout use case, and switchMap drops any earlier fetch
 * still in flight. The resulting stream is bridged into LiveData through toSubject. Its
 * subscription is kept in a disposable bag that is emptied when the ViewModel is cleared.
 */
package com.obnomex.shared.common.feature.layout.presentation

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutFlashMessagesUseCase
import com.obnomex.component.layout.domain.usecase.HandleLayoutRedirectionActionUseCase
import com.obnomex.component.layout.presentation.AlertModelFactory
import com.obnomex.feature.offline.domain.IsDownloadToGoEnabledUseCase
import com.obnomex.utils.coroutines.DispatcherProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import layoutcache.LayoutCacheConsumer
import livedata.toSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import event.Event
import app.timing.TimestampSource as ElapsedRealtime
import javax.inject.Inject

class AppDestinationViewModel @Inject constructor(
    private val getLayoutUseCase: GetLayoutUseCase,
    private val isDownloadToGoEnabledUseCase: IsDownloadToGoEnabledUseCase,
    private val handleLayoutRedirectionAction: HandleLayoutRedirectionActionUseCase,
    private val handleLayoutFlashMessages: HandleLayoutFlashMessagesUseCase,
    private val elapsedRealtime: ElapsedRealtime,
    private val alertModelFactory: AlertModelFactory,
    private val taggingPlan: LayoutTaggingPlan,
    private val layoutCacheConsumer: LayoutCacheConsumer,
    private val dispatcher: DispatcherProvider,
) : ViewModel() {

    /**
     * Collects the subscriptions created in this ViewModel so that onCleared can dispose them
     * together.
     */
    private val compositeDisposable = DisposableBag()

    /**
     * A PublishSubject emits only to current subscribers, so a request sent before the chain is
     * subscribed is dropped.
     */
    private val requestSubject = PublishSubject.create<Unit>()

    private val _layout = MutableLiveData<Event<Layout?>>()
    val layout: LiveData<Event<Layout?>> = _layout

    /**
     * Captured once at construction from the monotonic clock since boot, separately from the
     * injected elapsedRealtime source.
     */
    private val createdAt = SystemClock.elapsedRealtime()

    /**
     * switchMap disposes the previous inner fetch when a new request arrives, so only the latest
     * layout result reaches observers.
     */
    private val layoutLiveData: LiveData<Event<Layout?>> = requestSubject
        .switchMap {
            useCaseLiveData {
                getLayoutUseCase.invoke()
            }
        }
        .toSubject(compositeDisposable, true)

    /**
     * clear disposes every tracked subscription and leaves the bag reusable, stopping upstream
     * fetches once the ViewModel is discarded.
     */
    override fun onCleared() {
        compositeDisposable.clear()
    }
}
