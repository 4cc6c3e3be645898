/*
 * Pushes UpdateAvatarEvent values through the avatarStore PublishSubject and exposes them as
 * avatarState LiveData built by FlowStateHelper.toLiveData with the avatarUpdater bag; onCleared
 * disposes that bag.
 */
package com.obnomex.shared.common.feature.settings.profiles.presentation.updateavatar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import livedata.LiveDataUtils as FlowStateHelper

class SharedUpdateAvatarViewModel @Inject constructor() : ViewModel() {

    val avatarUpdater = DisposableBag()

    /**
     * A PublishSubject replays nothing, so only events emitted after subscription reach
     * avatarState.
     */
    val avatarStore = PublishSubject.create<UpdateAvatarEvent>()
    val avatarState: MutableLiveData<*> = FlowStateHelper.toLiveData(avatarStore, avatarUpdater, true)

    override fun onCleared() {
        avatarUpdater.dispose()
    }
}
