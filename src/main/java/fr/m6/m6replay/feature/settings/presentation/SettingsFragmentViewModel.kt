package fr.m6.m6replay.feature.settings.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import account2.AccountRepository
import event.Event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * The settings are the account's: once no user is logged in (after the list's logout, for one),
 * the screen is asked to leave with [ExitSettingsEvent].
 */
class SettingsFragmentViewModel @Inject constructor(
    accountRepository: AccountRepository
) : ViewModel() {

    private val _event = MutableLiveData<Event<Any>>()
    val event: LiveData<Event<Any>> = _event

    private val disposable: Disposable = accountRepository.observeState()
        .filter { !accountRepository.isLoggedIn() }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { _event.value = Event(ExitSettingsEvent) }

    override fun onCleared() {
        disposable.dispose()
    }
}
