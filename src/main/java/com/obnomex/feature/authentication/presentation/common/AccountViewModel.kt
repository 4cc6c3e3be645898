package com.obnomex.feature.authentication.presentation.common

import account2.AccountSession
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import event.Event
import account.AccountQualifier
import fr.m6.m6replay.feature.completeaccount.domain.usecase.IsAccountCompleteUseCase
import usecase.RequestCompleteAccountTaskAtNextHotStartUseCase
import com.obnomex.feature.authentication.domain.emailvalidation.ShouldAskForEmailValidationUseCase

class AccountViewModel @Inject constructor(
    private val requestCompleteAccountTaskAtNextHotStartUseCase: RequestCompleteAccountTaskAtNextHotStartUseCase,
    private val isAccountQualifiedUseCase: AccountQualifier,
    private val isAccountCompleteUseCase: IsAccountCompleteUseCase,
    private val accountProvider: AccountSession,
    private val shouldAskForEmailValidationUseCase: ShouldAskForEmailValidationUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableState = MutableLiveData<AccountState>()
    internal val state: LiveData<AccountState> = mutableState

    // region UI state
    var hotStartPending: Boolean = false
    var qualificationRequested: Boolean = false
    private var closeOnSuccess: Boolean = true
    private var entryPoint: EmailValidationEntryPoint = EmailValidationEntryPoint.LOGIN

    private val formEvent = MutableLiveData<Event<Boolean>>()

    /**
     * One event each time the account flow is to close: the value tells whether it succeeded.
     */
    val onFormEvent: LiveData<Event<Boolean>> = formEvent

    private val emailValidation = MutableLiveData<Event<EmailValidationEntryPoint>>()

    /** One event each time the account's e-mail is to be validated before the flow goes on. */
    val onEmailValidation: LiveData<Event<EmailValidationEntryPoint>> = emailValidation

    internal sealed class AccountState {
        /**
         * No result to deliver.
         */
        internal object Idle : AccountState()

        /**
         * Notify fragment result.
         */
        internal data class NotifyFragmentResult(val hasFilledQualification: Boolean) : AccountState()
    }
    // endregion

    fun init(closeOnSuccess: Boolean, entryPoint: EmailValidationEntryPoint) {
        this.closeOnSuccess = closeOnSuccess
        this.entryPoint = entryPoint
    }

    /**
     * The account is signed in and ready: where the entry point asks for it and the e-mail is not
     * validated yet, the validation step comes first; otherwise (or when the check fails) the flow ends.
     */
    fun onAccountReady() {
        shouldAskForEmailValidationUseCase(entryPoint)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ask -> if (ask) emailValidation.value = Event(entryPoint) else finish(true) }, { finish(true) })
            .addTo(disposables)
    }

    /**
     * Ends the flow: a cancelled flow always closes; a successful one closes when the host was
     * opened to close on success, else it publishes its result as [observeAccountComplete] does.
     */
    fun finish(success: Boolean) {
        if (success && !closeOnSuccess) {
            observeAccountComplete()
        } else {
            formEvent.value = Event(success)
        }
    }

    /**
     * Launch a query to check whether the profile is complete. If the account is currently incomplete,
     * the state is set to idle and a complete account task is requested for the next hot start.
     *
     * If account is complete, or the query fails, the qualification state is published.
     */
    fun observeAccountComplete() {
        // Results are observed on the main thread because LiveData's value setter must be called
        // there. A failed query is handled like a complete account, so the fragment still gets a
        // result.
        isAccountCompleteUseCase.invoke()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isCompleted ->
                if (!isCompleted) {
                    // An incomplete account defers the completion task to the next hot start and
                    // emits Idle, so no fragment result is sent now.
                    requestCompleteAccountTaskAtNextHotStartUseCase()
                    mutableState.value = AccountState.Idle
                } else {
                    publishQualificationState()
                }
            }, {
                publishQualificationState()
            })
            .addTo(disposables)
    }

    /**
     * Send fragment result, telling whether the requested qualification has been filled.
     *
     * Keep idle if [hotStartPending] is set and user is currently disconnected or not qualified.
     */
    private fun publishQualificationState() {
        val hasFilledQualification = isAccountQualifiedUseCase()
        when {
            // With a hot start pending, a disconnected or unqualified user gets Idle rather than a
            // result. Otherwise a result is always sent.
            hotStartPending && (!accountProvider.isConnected || !hasFilledQualification) -> {
                mutableState.value = AccountState.Idle
            }
            else -> mutableState.value =
                AccountState.NotifyFragmentResult(qualificationRequested && hasFilledQualification)
        }

        // Reset after every publish, so a later publish reports false unless qualification is
        // requested again.
        qualificationRequested = false
    }

    override fun onCleared() {
        // Disposes any pending account query, so its callbacks cannot set state after the
        // ViewModel is cleared.
        disposables.clear()
    }
}
