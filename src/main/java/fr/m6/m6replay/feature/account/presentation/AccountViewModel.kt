/*
 * Turns the current account state into an Action on a LiveData stream that the screen observes. It
 * also checks asynchronously whether the profile is complete and records the answer in AppManager.
 * The two flags are set from outside before publishAccountState runs. The Rx subscription lives in
 * a CompositeDisposable that is released when the ViewModel is cleared.
 */
package fr.m6.m6replay.feature.account.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import fr.m6.m6replay.manager.AppManager

import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase

import app.account.AccountProvider

import fr.m6.m6replay.feature.account.usecase.IsAccountQualifiedUseCase

import fr.m6.m6replay.feature.splash.domain.usecase.tasks.SplashTasksRunner

class AccountViewModel(
    private val splashTasksRunner: SplashTasksRunner,
    private val appManager: AppManager,
    private val isAccountQualifiedUseCase: IsAccountQualifiedUseCase,
    private val isAccountCompleteUseCase: IsAccountCompleteUseCase,
    private val accountProvider: AccountProvider
) : ViewModel() {

    sealed class Action {
        data class NotifyFragmentResult(val hasFilledQualification: Boolean) : Action()

        object Idle : Action()
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    var isWaitingForAccount = false

    var hasFilledQualification = false

    private val mutableState = MutableLiveData<Action>()
    val state: MutableLiveData<Action> = mutableState

    fun publishAccountState() {
        val isAccountQualified = isAccountQualifiedUseCase()
        // The screen stays Idle only while it is waiting and the user is signed out or not
        // qualified. For example, waiting=true, connected=true and qualified=false gives Idle.
        if (isWaitingForAccount && (!accountProvider.isConnected || !isAccountQualified)) {
            mutableState.setValue(Action.Idle)
        } else {
            // The result is true only when the user filled the qualification and is now qualified.
            // Filled=true with qualified=false reports false.
            val completed = hasFilledQualification && isAccountQualified
            mutableState.setValue(Action.NotifyFragmentResult(completed))
        }

        // The flag is cleared after every publish, including the Idle case, so a later call
        // reports false unless the flag is set again.
        hasFilledQualification = false
    }

    fun loadAccountCompletion() {
        disposables.add(
            isAccountCompleteUseCase.isAccountComplete()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { isComplete ->
                        appManager.isProfileIncomplete = !isComplete
                    },
                    {
                        // A failed check counts as an incomplete profile, so AppManager gets a
                        // definite value on both paths.
                        appManager.isProfileIncomplete = true
                    }
                )
        )
    }

    override fun onCleared() {
        // Disposing stops pending callbacks from writing to AppManager after the ViewModel is
        // gone.
        disposables.dispose()
    }
}
