package com.obnomex.feature.authentication.presentation.emailvalidation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountProvider
import app.auth.AuthEvent
import com.obnomex.component.account.domain.account.RefreshAccountRepository
import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import com.obnomex.component.account.domain.exception.AccountException
import com.obnomex.component.account.domain.register.RegisterVerificationCodeRepository
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import com.obnomex.feature.authentication.domain.emailvalidation.EmailValidationTaggingPlan
import event.Event
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import livedata.LiveDataUtils

class EmailValidationViewModel @Inject constructor(
        private val accountProvider: AccountProvider,
        private val verificationCodeRepository: RegisterVerificationCodeRepository,
        private val refreshAccountRepository: RefreshAccountRepository,
        private val resourceManager: EmailValidationResourcesProvider,
        private val getNextStepUseCase: GetAccountNextStepUseCase,
        val taggingPlan: EmailValidationTaggingPlan
) : ViewModel() {
    /**
     * Its String values are the account ids handed to verificationCodeRepository in resendInProgress.
     */
    private val resendVerificationAction: PublishSubject<String> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    // Failures of a resend request are posted to the error LiveData.
    val resendInProgress: LiveData<Boolean> = LiveDataUtils.toLiveData(
            resendVerificationAction
                    .switchMap { accountId: String ->
                        verificationCodeRepository.requestVerificationCode(accountId)
                                .toSingleDefault(false)
                                .onErrorReturn { throwable: Throwable ->
                                    _error.postValue(parseResultErrorRes(throwable.message.orEmpty(), throwable))
                                    // Like the success, a failure yields false. Only the value
                                    // posted to _error tells a failure apart.
                                    false
                                }
                                .toObservable()
                                .startWithItem(true)
                    }
                    .distinctUntilChanged(),
            disposables,
            true
    )

    /** Where the screen goes: the help screen, out of the account (logout), or the account's next step once validated. */
    sealed class Navigation {
        object Help : Navigation()
        object Logout : Navigation()
        class NextStep(val event: AuthEvent) : Navigation()
    }

    private val _navigation: MutableLiveData<Event<Navigation>> = MutableLiveData()
    val navigation: LiveData<Event<Navigation>> get() = _navigation

    private val _error: MutableLiveData<String?> = MutableLiveData()
    val error: LiveData<String?> get() = _error

    /**
     * Refreshes the account: once its e-mail is validated the screen goes to the account's next
     * step; while it is not, or when the refresh fails, the screen stays.
     */
    fun init(entryPoint: EmailValidationEntryPoint) {
        refreshAccountRepository.refreshAccount()
                .filter { validated -> validated }
                // The next-step use case answers in RxJava 2.
                .flatMapSingle { Single.fromPublisher(getNextStepUseCase().toFlowable()) }
                .subscribe({ event -> _navigation.postValue(Event(Navigation.NextStep(event))) }, {})
                .also(disposables::add)
    }

    fun onSendEmailClicked() {
        accountProvider.account?.let { resendVerificationAction.onNext(it.accountId) }
    }

    fun onChangeEmailClicked() {
        _navigation.value = Event(Navigation.Help)
    }

    fun onUsePhoneClicked() {
        _navigation.value = Event(Navigation.Help)
    }

    fun onLogoutClicked() {
        _navigation.value = Event(Navigation.Logout)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    // Message of the first validation error of an AccountException, else defaultMessage.
    private fun parseResultErrorRes(defaultMessage: String, throwable: Throwable): String {
        // Only the first validation error is used. A throwable that is not an AccountException, or
        // has null or empty validationErrors, falls back to defaultMessage.
        return (throwable as? AccountException)?.validationErrors?.firstOrNull()?.let {
            // The message needs a Context, reached through the concrete class. This only works
            // when the bound provider is EmailValidationResourcesProviderImpl.
            it.getErrorMessage((resourceManager as EmailValidationResourcesProviderImpl).context)
        } ?: defaultMessage
    }
}
