package fr.m6.m6replay.feature.accountinformation.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import usermodel.UserState
import fr.m6.m6replay.user.UserManager2

class ChangeEmailViewModel @Inject constructor(
    userManager: UserManager2
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val emailEventMutableLiveData = MutableLiveData<Event<Unit>>()
    val emailEventLiveData: LiveData<Event<Unit>> = emailEventMutableLiveData

    private val verifiedEventMutableLiveData = MutableLiveData<Event<Unit>>()
    val verifiedEventLiveData: LiveData<Event<Unit>> = verifiedEventMutableLiveData

    init {
        // Lives until onCleared. Every signed-in emission (a sign-in, or the account refreshed
        // after a change) posts a fresh verified event, and a sign-out is ignored. The refresh may
        // come on the account service's thread, so the event is posted to the main thread.
        disposables.add(userManager.observeUserState().subscribe { accountState ->
            when (accountState) {
                is UserState.Connected, is UserState.Pending -> {
                    verifiedEventMutableLiveData.postValue(Event(Unit))
                }
                else -> Unit
            }
        })
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
