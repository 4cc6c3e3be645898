package fr.m6.m6replay.feature.accountinformation.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import status.UserState
import user.UserManager

class ChangeEmailViewModel @Inject constructor(
    userManager: UserManager
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val emailEventMutableLiveData = MutableLiveData<Event<Unit>>()
    val emailEventLiveData: LiveData<Event<Unit>> = emailEventMutableLiveData

    private val verifiedEventMutableLiveData = MutableLiveData<Event<Unit>>()
    val verifiedEventLiveData: LiveData<Event<Unit>> = verifiedEventMutableLiveData

    init {
        // Lives until onCleared. Every LoggedIn emission posts a fresh verified event, and other
        // states are ignored. Assigning value requires the stream to emit on the main thread.
        disposables.add(userManager.accountStream().subscribe { accountState ->
            when (accountState) {
                is UserState.LoggedIn -> {
                    verifiedEventMutableLiveData.value = Event(Unit)
                }
            }
        })
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
