package com.obnomex.feature.premium.presentation.mirotra

import io.reactivex.rxjava3.core.Observable
import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obnomex.feature.premium.domain.mirotra.usecase.ExposeMiroTraUseCase
import com.obnomex.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest

import config.Config

import io.reactivex.rxjava3.subjects.PublishSubject


import livedata.toLiveData

import io.reactivex.rxjava3.disposables.CompositeDisposable

import mirotra.MiroTraSubmissionResourceProvider

import javax.inject.Inject

import fr.m6.m6replay.user.UserManager2 as UserManager
import usermodel.UserState

class MiroTraSubmissionViewModel @Inject constructor(
    private val config: Config,
    private val resourceProvider: MiroTraSubmissionResourceProvider,
    private val exposeMiroTra: ExposeMiroTraUseCase,
    private val userManager: UserManager,
    private val taggingPlan: SubscriptionFlowTaggingPlan
) : ViewModel() {

    /**
     * Recorded inside the submitResult pipeline just before exposeMiroTra runs, so it holds the
     * most recently submitted request.
     */
    private var request: PremiumMiroTraSubmissionRequest? = null

    private val disposables = CompositeDisposable()
    private val submissionSubject = PublishSubject.create<PremiumMiroTraSubmissionRequest>()
    private val eventLiveData = MutableLiveData<Any>()

    /**
     * Read-only view of eventLiveData. With LazyThreadSafetyMode.NONE a concurrent first read may
     * run the initializer twice, which does no harm because it always returns the same instance.
     */
    val event: LiveData<Any> by lazy(LazyThreadSafetyMode.NONE) { eventLiveData }

    // Starts with the current connection state, then follows the user updates
    val submitEnabled: MutableLiveData<Boolean> = userManager.observeUserState()
        .map { state -> state !is UserState.Disconnected }
        .let { Observable.concat(Observable.just(userManager.isConnected()), it) }
        .distinctUntilChanged()
        .map { isConnected -> isConnected }
        .toLiveData(disposables, true)

    /**
     * Each request is stored in request and then its accessCode goes to exposeMiroTra. Both
     * branches pass through unchanged and land in one LiveData.
     */
    val submitResult = submissionSubject
        .flatMap({ request ->
            this.request = request
            exposeMiroTra(request.accessCode)
        }, Int.MAX_VALUE)
        .m({ failure -> failure }, { result -> result })
        .distinctUntilChanged().toLiveData(disposables, true)

    /**
     * disposables is the container given to toLiveData for submitEnabled and submitResult, and
     * this runs when the ViewModel is cleared.
     */
    override fun onCleared() = disposables.dispose()
}
