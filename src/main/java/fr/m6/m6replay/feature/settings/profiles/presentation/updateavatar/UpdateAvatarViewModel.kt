/*
 * Turns user actions into one stream of screen states. loadAvatars and selectAvatar push Action
 * values into actionSubject, state maps each action to its own ViewState stream, and the merged
 * result is exposed as LiveData. A load emits Loading, then the mapped sections or Error; a
 * selection emits AvatarUpdated at once. Subscriptions are held in disposables until onCleared.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar

import io.reactivex.Observable

import androidx.lifecycle.ViewModel

import profile.diff.ProfileItem

import io.reactivex.disposables.CompositeDisposable

import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.profiles.usecase.GetAvatarsUseCase

import javax.inject.Inject

import livedata.toLiveData

import io.reactivex.subjects.PublishSubject

class UpdateAvatarViewModel @Inject constructor(private val getAvatarsUseCase: GetAvatarsUseCase) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val actionSubject = PublishSubject.create<Action>()

    /**
     * flatMap subscribes to each action's stream without cancelling earlier ones. A selection made
     * while a load is running is therefore emitted right away, and the load's result may still
     * arrive after it.
     */
    val state = actionSubject.flatMap { action ->
        when (action) {
            is Action.LoadAvatars -> {
                getAvatarsUseCase.apply(
                    GetAvatarsUseCase.GetAvatarsParams(
                        profileType = action.profileType,
                        currentProfileAvatar = action.avatar
                    )
                )
                    .toObservable()
                    .map<ViewState> { sections ->
                        UpdateAvatarSectionsMapper(sections)
                    }
                    .onErrorReturn { e ->
                        ViewState.Error(e)
                    }
                    // Start with 'Loading'
                    .startWith(ViewState.Loading)
            }
            is Action.SelectAvatar -> {
                Observable.just<ViewState>(ViewState.AvatarUpdated(action.avatar))
            }
        }
    }.toLiveData(disposables, true)

    fun loadAvatars(profileType: Profile.Type, currentProfileAvatar: Profile.Avatar?) {
        actionSubject.onNext(Action.LoadAvatars(profileType, currentProfileAvatar))
    }

    fun selectAvatar(avatar: Profile.Avatar) {
        actionSubject.onNext(Action.SelectAvatar(avatar))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    sealed class ViewState {

        object Loading : ViewState()

        data class Content(val sections: List<ProfileItem>) : ViewState()

        data class Error(val e: Throwable) : ViewState()

        data class AvatarUpdated(val avatar: Profile.Avatar) : ViewState()
    }

    private sealed class Action {

        /**
         * The nullable avatar is passed unchanged to the use case as currentProfileAvatar.
         */
        data class LoadAvatars(val profileType: Profile.Type, val avatar: Profile.Avatar?) : Action()

        data class SelectAvatar(val avatar: Profile.Avatar) : Action()
    }
}
