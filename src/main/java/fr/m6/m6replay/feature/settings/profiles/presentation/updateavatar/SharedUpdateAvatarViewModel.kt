package fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar

import androidx.lifecycle.ViewModel

import b60.b_2

import fr.m6.m6replay.feature.profiles.data.model.Profile

import javax.inject.Inject

import liveevent.Event
import liveevent.asLiveData

import x60.c_2

/**
 * Shares the avatar picked in [UpdateAvatarFragment] with the other screens of the profiles navigation graph.
 */
class SharedUpdateAvatarViewModel @Inject constructor() : ViewModel() {

    private val disposables = b_2()

    private val avatarSubject = c_2<Event<Profile.Avatar>>()

    /**
     * Values are delivered on the main thread, and the subscription is held in disposables until
     * onCleared releases it.
     */
    val avatars = avatarSubject.asLiveData(disposables, mainThread = true)

    fun avatar(avatar: Profile.Avatar) {
        avatarSubject.e(Event(avatar))
    }

    override fun onCleared() {
        disposables.b()
    }
}
