/*
 * Landing view model that joins a deduplicated user connection stream, exposed as combinedState,
 * with a one-shot load. The load zips a purchases check, gated by a boolean resource, with the
 * bundle strings and hands the result to a callback on the main thread. One CompositeDisposable
 * holds both subscriptions until onCleared.
 */
package com.obnomex.feature.landing.presentation

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import handlers.LandingErrorFallback
import javax.inject.Inject
import landing.BooleanResources
import landing.InitialLandingState
import landing.LandingConfig
import landing.LandingFunctions
import landing.LandingResourceProvider
import landing.LandingTaggingPlan
import landing.LandingViewModelCallbacks
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import fr.m6.m6replay.feature.premium.domain.usecase.HasRetrievablePurchasesUseCase
import fr.m6.m6replay.user.UserManager2 as UserManager
import livedata.LiveDataUtils as FlowStateHelper

class LandingViewModel @Inject constructor(
    val landingResourceProvider: LandingResourceProvider,
    val userManager: UserManager,
    val taggingPlan: LandingTaggingPlan,
    val landingConfig: LandingConfig,
    hasRetrievablePurchases: HasRetrievablePurchasesUseCase,
    getBundleStrings: GetBundleStringsUseCase,
) : ViewModel() {

    val disposables = CompositeDisposable()

    val combinedState: MutableLiveData<Any>
    val state = MutableLiveData<Any>()
    val events = MutableLiveData<Any>()

    var enabled = false

    init {
        val isConnectedObservable = userManager.observeUserState()
            .map(LandingFunctions.mapUser)
        // The stream starts with isConnected() so the LiveData gets a value at once, and
        // distinctUntilChanged drops repeats. For example, a current value of true followed by
        // stream values true and false yields only true, false.
        val isUserConnectedObservable =
            Observable.concat(
                Observable.just(userManager.isConnected()),
                isConnectedObservable,
            ).distinctUntilChanged()

        combinedState = FlowStateHelper.toLiveData(isUserConnectedObservable.map(LandingViewModelCallbacks(this, 2)), disposables, true)

        // LiveData.setValue throws off the main thread, so this view model must be constructed on
        // the main thread.
        state.setValue(InitialLandingState.INSTANCE)

        // The subscribe flag comes from the resources held by the config implementation
        val hasSubscribePaylinesSingle = if ((landingConfig as LandingConfigImpl).context.resources.getBoolean(BooleanResources.can_subscribe)) {
            // This branch runs only when the resource read through the LandingConfigImpl cast is
            // true. The cast throws ClassCastException during construction if any other
            // LandingConfig is injected.
            hasRetrievablePurchases.invoke()
        } else {
            Single.just(false)
        }

        val strings = getBundleStrings.bundleStrings

        // zip waits for both Singles and fails if either one fails; onErrorReturn below then
        // supplies the fallback. observeOn comes before map, so the callback runs on the main
        // thread.
        val loadedSingle = Single.zip(
            hasSubscribePaylinesSingle,
            strings,
            LandingFunctions.zipResults,
        )
            .observeOn(AndroidSchedulers.mainThread())
            .map(LandingViewModelCallbacks(this, 0))
        val fallbackSingle = loadedSingle.onErrorReturn(LandingErrorFallback(this, 3))
        // Upstream errors are already replaced by onErrorReturn, so ON_ERROR_MISSING only receives
        // failures raised by the fallback itself.
        val observer = ConsumerSingleObserver(LandingViewModelCallbacks(this, 1), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING)
        fallbackSingle.subscribe(observer)
        // Shares disposables with the combinedState subscription, so both end together in onCleared().
        disposables.add(observer)
    }

    /**
     * Disposing also makes the CompositeDisposable dispose at once anything added to it later.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
