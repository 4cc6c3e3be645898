/*
 * Exposes two one-shot event streams. onChangeSucceed posts a success event, and
 * onOpenResetPassword posts the current account's email on errorEvent, reading it from the account
 * session at call time.
 */
package fr.m6.m6replay.feature.accountinformation.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import javax.inject.Inject
import account2.AccountSession

class ChangePasswordViewModel @Inject constructor(
    val userProvider: AccountSession
) : ViewModel() {

    val successEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<String>>()

    fun onChangeSucceed() {
        // Setting value directly means these methods must be called on the main thread.
        successEvent.value = Event(Unit)
    }

    /**
     * Carries the signed-in user's email (empty when unknown) to the reset password dialog.
     */
    fun onOpenResetPassword() {
        errorEvent.value = Event(userProvider.account?.getProfile()?.email.orEmpty())
    }
}
