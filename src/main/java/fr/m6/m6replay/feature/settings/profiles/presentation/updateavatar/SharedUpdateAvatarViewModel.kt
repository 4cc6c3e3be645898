package fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar

import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable

import fr.m6.m6replay.feature.profiles.data.model.Profile

import javax.inject.Inject

import event.Event
import livedata.toLiveData

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Shares the avatar picked in [UpdateAvatarFragment] with the other screens of the profiles navigation graph.
 */
class SharedUpdateAvatarViewModel @Inject constructor() : ViewModel() {

    private val disposables = CompositeDisposable()

    private val avatarSubject = PublishSubject.create<Event<Profile.Avatar>>()

    /**
     * Values are posted to the main thread, and the subscription is held in disposables until
     * onCleared releases it.
     */
    val avatars = avatarSubject.toLiveData(disposables, false)

    fun avatar(avatar: Profile.Avatar) {
        avatarSubject.onNext(Event(avatar))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
