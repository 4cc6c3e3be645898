/*
 * Loads the profile list once, at construction, and publishes it for the UI. The use case result
 * is observed on the main thread, so success and error can set LiveData values directly. uiState
 * then holds either the profile list or the Throwable, so observers must check its type. The
 * subscription is kept in disposables until onCleared disposes of it.
 */
package com.obnomex.shared.mobile.feature.settings.profiles.presentation.list

import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnomex.shared.common.feature.profiles.data.model.Profile
import com.obnomex.shared.common.feature.profiles.domain.GetProfileListUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import javax.inject.Inject
import fr.m6.m6replay.feature.profiles.presentation.list.ProfileListResourceManager
import schedulers.UiSchedulers
import uistate.Loading

class ProfileListViewModel @Inject constructor(
    getProfileListUseCase: GetProfileListUseCase,
    private val resourceManager: ProfileListResourceManager,
    private val taggingPlan: ProfileTaggingPlan
) : ViewModel() {

    val uiState = MutableLiveData<Any>()

    val loadingState = MutableLiveData<Any>()

    private val disposables = DisposableBag()
    /**
     * Set only by success; reading it before a list arrives, or after an error, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profiles: List<Profile>

    init {
        loadingState.value = Loading
        disposables.add(
            getProfileListUseCase.getProfiles()
                .observeOn(UiSchedulers.mainThread())
                .subscribe(this::success, this::error)
        )
    }

    private fun success(profiles: List<Profile>) {
        this.profiles = profiles
        uiState.value = profiles
    }

    private fun error(throwable: Throwable) {
        uiState.value = throwable
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
