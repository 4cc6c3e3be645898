package com.obnomex.shared.mobile.feature.settings.profiles.presentation.delete

import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.shared.common.feature.profiles.data.model.Profile
import com.obnomex.shared.common.feature.profiles.usecase.DeleteProfileUseCase
import com.obnomex.shared.common.feature.profiles.usecase.UpdateNavigationContextUseCase
import deleteprofile.IdleState
import event.Event
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import livedata.toLiveData

class DeleteProfileViewModel @Inject constructor(
    private val deleteProfileUseCase: DeleteProfileUseCase,
    private val updateNavigationContextUseCase: UpdateNavigationContextUseCase,
    private val taggingPlan: ProfileTaggingPlan
) : ViewModel() {
    val deleteEvents = MutableLiveData<Event<Any>>()
    private val disposables = DisposableBag()
    val inputSubject = PublishSubject.create<Profile>()
    /**
     * Each emitted profile starts one deletion, whose end (the profile) or failure (its Throwable)
     * is sent to deleteEvents; a failure does not end the stream, so the user can confirm again.
     * IdleState is emitted first, so the confirm button starts out enabled.
     */
    val state =
        inputSubject.flatMap { profile ->
            deleteProfileUseCase.delete(profile)
                .doOnComplete { deleteEvents.postValue(Event(profile)) }
                .doOnError { deleteEvents.postValue(Event(it)) }
                .onErrorResumeNext { Observable.empty() }
        }
            .startWithItem(IdleState)
            .toLiveData(disposables, true)

    // Region = Lifecycle

    override fun onCleared() {
        // Disposing the bag ends the state subscription created by toLiveData.
        disposables.dispose()
        super.onCleared()
    }

    // Endregion = Lifecycle
}
