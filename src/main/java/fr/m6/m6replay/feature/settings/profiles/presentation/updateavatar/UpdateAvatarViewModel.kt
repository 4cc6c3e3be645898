package fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar

import a60.m_2

import androidx.lifecycle.ViewModel

import profile.diff.ProfileItem

import b60.b_2

import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.profiles.usecase.GetAvatarsUseCase

import javax.inject.Inject

import liveevent.asLiveData

import x60.c_2

internal class UpdateAvatarViewModel @Inject constructor(private val getAvatarsUseCase: GetAvatarsUseCase) : ViewModel() {

    private val disposables = b_2()

    private val actionSubject = c_2<Action>()

    /**
     * Every action sent through loadAvatars or selectAvatar produces the view states observed by
     * the fragment. They are delivered on the main thread and released in onCleared.
     */
    val state = actionSubject.o { action ->
        when (action) {
            is Action.LoadAvatars -> {
                getAvatarsUseCase(
                    GetAvatarsUseCase.GetAvatarsParams(
                        profileType = action.profileType,
                        currentProfileAvatar = action.avatar
                    )
                )
                    .F()
                    .u<ViewState> { sections ->
                        ViewState.Content(sections)
                    }
                    .y { e ->
                        ViewState.Error(e)
                    }
                    // Start with 'Loading'
                    .B(ViewState.Loading)
            }
            is Action.SelectAvatar -> {
                // A selection needs no loading. AvatarUpdated makes the fragment share the avatar
                // and navigate back.
                m_2.t<ViewState>(ViewState.AvatarUpdated(action.avatar))
            }
        }
    }.asLiveData(disposables, mainThread = true)

    /**
     * A null currentProfileAvatar is passed on unchanged to GetAvatarsUseCase.
     */
    fun loadAvatars(profileType: Profile.Type, currentProfileAvatar: Profile.Avatar?) {
        actionSubject.e(Action.LoadAvatars(profileType, currentProfileAvatar))
    }

    fun selectAvatar(avatar: Profile.Avatar) {
        actionSubject.e(Action.SelectAvatar(avatar))
    }

    override fun onCleared() {
        disposables.b()
    }

    sealed class ViewState {

        object Loading : ViewState()

        data class Content(val sections: List<ProfileItem>) : ViewState()

        data class Error(val e: Throwable) : ViewState()

        data class AvatarUpdated(val avatar: Profile.Avatar) : ViewState()
    }

    private sealed class Action {

        data class LoadAvatars(val profileType: Profile.Type, val avatar: Profile.Avatar?) : Action()

        data class SelectAvatar(val avatar: Profile.Avatar) : Action()
    }
}
