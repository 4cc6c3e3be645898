/*
 * Serves the avatar list as LiveData: getAvatarsUseCase runs once at start and again for each
 * string pushed into avatarLoader, with the subscription held by refreshTrigger until clearing.
 */
package com.obnomex.shared.mobile.feature.settings.profiles.presentation.updateavatar

import androidx.lifecycle.ViewModel

import com.obnomex.shared.common.feature.profiles.usecase.GetAvatarsUseCase

import io.reactivex.rxjava3.subjects.PublishSubject

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import livedata.toLiveData

class UpdateAvatarViewModel @Inject constructor(
    private val getAvatarsUseCase: GetAvatarsUseCase
) : ViewModel() {

    private val refreshTrigger = CompositeDisposable()
    private val avatarLoader = PublishSubject.create<String>()

    val avatars = avatarLoader
        .startWithItem("")
        .flatMap({ getAvatarsUseCase.execute() }, Int.MAX_VALUE)
        .toLiveData(refreshTrigger, true)

    /**
     * Disposes refreshTrigger when the ViewModel is cleared, the same trigger handed to
     * toLiveData.
     */
    override fun onCleared() {
        refreshTrigger.dispose()
    }
}
