package fr.m6.m6replay.feature.account.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.t_2

import app.AppManager

import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase

import provider.AccountProvider

import qualification.IsAccountQualifiedUseCase

import splash.SplashTasksRunner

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

    private val disposables = pz.b_2()

    var isWaitingForAccount = false

    var hasFilledQualification = false

    private val mutableState = t_2<Action>()
    val state: t_2<Action> = mutableState

    fun publishAccountState() {
        // Evaluated once so both the check and the result use the same value.
        val isAccountQualified = isAccountQualifiedUseCase()
        // While waiting for an account, a disconnected or unqualified account yields Idle and no
        // fragment result.
        if (isWaitingForAccount && (!accountProvider.isConnected || !isAccountQualified)) {
            mutableState.j(Action.Idle)
        } else {
            // True only if qualification was filled in since the last publish and the account is
            // qualified now.
            val completed = hasFilledQualification && isAccountQualified
            mutableState.j(Action.NotifyFragmentResult(completed))
        }

        // Cleared after every publish so a later call never reuses an earlier flag.
        hasFilledQualification = false
    }

    fun loadAccountCompletion() {
        ae.b_2.d(
            isAccountCompleteUseCase.isAccountComplete()
                .u(nz.b_2.a())
                .z(
                    { isComplete ->
                        appManager.isProfileIncomplete = !isComplete
                    },
                    {
                        // If the completeness check fails, the profile is treated as incomplete.
                        appManager.isProfileIncomplete = true
                    }
                ),
            disposables
        )
    }

    override fun onCleared() {
        disposables.c()
    }
}
